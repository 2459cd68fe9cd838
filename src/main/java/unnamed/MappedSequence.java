/*
 * A sequence whose elements are the source sequence's elements run through transformer, one at a
 * time as they are iterated (see MappingIterator).
 */
package unnamed;

import java.util.Iterator;

public final class MappedSequence implements Sequence {
    public final Sequence sequence;
    public final Transform transformer;
    public final int kind;

    public MappedSequence(Sequence sequence, Transform transformer, int kind) {
        this.sequence = sequence;
        this.transformer = transformer;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return new MappingIterator(this);
    }
}
