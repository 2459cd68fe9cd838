/*
 * Applies the source's transformer lazily, one element at a time as next is called, on the source
 * sequence's iterator. Nothing is cached, so each next call runs the transformer once, and remove
 * always throws.
 */
package unnamed;

import java.util.Iterator;

public final class MappingIterator implements Iterator, ReadOnlyMarker {
    public final Iterator iterator;
    public final MappedSequence source;

    public MappingIterator(MappedSequence source) {
        this.source = source;
        this.iterator = source.sequence.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.source.transformer.invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
