/*
 * Base of the state-machine continuations: resumeWith runs invokeSuspend with the result, and
 * passes a value that is not the suspension marker on to the completion, if there is one.
 */
package unnamed;

public abstract class ContinuationBase implements Completion, FrameLink {
    private final Continuation completion;

    public ContinuationBase(Continuation completion) {
        this.completion = completion;
    }

    public final Continuation getCompletion() {
        return this.completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        if (outcome != CoroutineSingletons.COROUTINE_SUSPENDED && this.completion != null) {
            this.completion.resumeWith(outcome);
        }
    }

    @Override
    public FrameLink getCallerFrame() {
        return this.completion instanceof FrameLink ? (FrameLink) this.completion : null;
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
