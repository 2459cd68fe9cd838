/*
 * Sequence that produces its iterator in one of three ways fixed by selector. Selector 0 returns a
 * fresh iterator from a stored Iterable. Selector 1 returns a new SequenceIterator driven by a
 * SequenceBody. Any other value returns the stored Iterator itself.
 */
package unnamed;

import java.util.Iterator;

public final class IterableSource implements Sequence {
    public final int selector;
    public final Object source;

    public IterableSource(int selector, Object source) {
        this.selector = selector;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (this.selector) {
            case 0:
                return ((Iterable) this.source).iterator();
            case 1:
                SequenceBody sequenceBody = (SequenceBody) this.source;
                SequenceIterator sequenceIterator = new SequenceIterator();
                sequenceIterator.nextStep = CoroutineIntrinsics.createCoroutine(sequenceIterator, sequenceIterator, sequenceBody);
                return sequenceIterator;
            default:
                // The same Iterator object is returned every time, so a second pass starts where
                // the first one stopped.
                return (Iterator) this.source;
        }
    }
}
