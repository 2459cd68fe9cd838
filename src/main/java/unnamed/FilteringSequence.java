/*
 * One of two lazy sequences, fixed by the constructor used. Kind 0 generates: the provider's
 * value first, then step applied to the previous element, until step gives null. Kind 1 filters:
 * the source's elements for which step holds. SequenceIterator walks either.
 */
package unnamed;

import java.util.Iterator;

public final class FilteringSequence implements Sequence {
    public final int kind;
    public final Object source;
    public final Transform step;

    public FilteringSequence(ValueProvider initial, Transform next) {
        this.kind = 0;
        this.source = initial;
        this.step = next;
    }

    public FilteringSequence(Sequence sequence, Transform predicate) {
        this.kind = 1;
        this.source = sequence;
        this.step = predicate;
    }

    @Override
    public Iterator iterator() {
        return new SequenceIterator(this);
    }
}
