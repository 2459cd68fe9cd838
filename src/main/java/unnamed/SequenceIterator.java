/*
 * Iterates a sequence lazily. Built with a FilteringSequence, it walks that sequence (generated
 * or filtered). Built empty, it drives a sequence builder: nextStep runs the body until it yields
 * a batch of values through collect, which are handed out before the body is resumed again.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SequenceIterator extends YieldingState implements Iterator, Continuation {
    public Continuation nextStep;
    private final FilteringSequence sequence;
    private Iterator sourceIterator;
    private Object nextItem;
    private boolean started;

    public SequenceIterator() {
        this.sequence = null;
    }

    public SequenceIterator(FilteringSequence sequence) {
        this.sequence = sequence;
        if (sequence.kind == 1) {
            this.sourceIterator = ((Sequence) sequence.source).iterator();
        }
    }

    @Override
    public boolean hasNext() {
        if (this.sequence != null) {
            return walkSequence();
        }
        while (true) {
            if (this.state == 2) {
                if (this.nextIterator.hasNext()) {
                    return true;
                }
                this.nextIterator = null;
                this.state = 0;
                this.nextStep = this.continuation;
                this.continuation = null;
            }
            if (this.state == 4) {
                return false;
            }
            Continuation step = this.nextStep;
            this.nextStep = null;
            if (step == null) {
                this.state = 4;
                return false;
            }
            step.resumeWith(Unit.INSTANCE);
        }
    }

    // state 0: not computed yet, 1: nextItem ready, 4: done
    private boolean walkSequence() {
        if (this.state == 0) {
            if (this.sequence.kind == 0) {
                this.nextItem = this.started ? this.sequence.step.invoke(this.nextItem) : ((ValueProvider) this.sequence.source).invoke();
                this.started = true;
                this.state = this.nextItem == null ? 4 : 1;
            } else {
                this.state = 4;
                while (this.sourceIterator.hasNext()) {
                    Object item = this.sourceIterator.next();
                    if ((Boolean) this.sequence.step.invoke(item)) {
                        this.nextItem = item;
                        this.state = 1;
                        break;
                    }
                }
            }
        }
        return this.state == 1;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        if (this.sequence != null) {
            // A generated sequence keeps nextItem to compute the element after it.
            this.state = 0;
            return this.nextItem;
        }
        return this.nextIterator.next();
    }

    // The builder's body has finished.
    @Override
    public void resumeWith(Object result) {
        this.state = 4;
    }
}
