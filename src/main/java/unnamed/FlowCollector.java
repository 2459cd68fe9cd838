/*
 * Starts emitting from a sequence by storing its iterator, state 2 and the completion continuation
 * on the YieldingState subclass, then reports suspension. An empty sequence returns Unit at once.
 * collect casts this to YieldingState, so only that subclass can use it.
 */
package unnamed;

import java.util.Iterator;

public abstract class FlowCollector {
    public final Object collect(Sequence sequence, Continuation completion) {
        Object invokeSuspend;
        Iterator it = sequence.iterator();
        YieldingState self = (YieldingState) this;
        if (it.hasNext()) {
            self.nextIterator = it;
            self.state = 2;
            self.continuation = completion;
            invokeSuspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        } else {
            invokeSuspend = Unit.INSTANCE;
        }
        if (invokeSuspend == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return invokeSuspend;
        }
        return Unit.INSTANCE;
    }
}
