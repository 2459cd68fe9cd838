/*
 * A scoped coroutine that wraps a caller's continuation. It converts completion values with
 * toResult and sends them back, either through the continuation's interceptor with cancellable
 * resumption or by resuming it directly. EmissionCounter walks up through instances of this class
 * by their parent links.
 */
package unnamed;

public class ContinuationCollector extends BaseCoroutine implements FrameLink {
    public final Resumable continuation;

    public ContinuationCollector(Resumable continuation, ContextMap context) {
        super(context, true);
        this.continuation = continuation;
    }

    @Override
    public final boolean isScoped() {
        return true;
    }

    @Override
    public void dispatchCompletion(Object state) {
        CoroutineSupport.resumeCancellable(CoroutineSupport.intercept(this.continuation), CoroutineUtils.toResult(state));
    }

    @Override
    public void resumeCompletion(Object state) {
        this.continuation.resumeWith(CoroutineUtils.toResult(state));
    }

    @Override
    public final FrameLink getCallerFrame() {
        Resumable continuation = this.continuation;
        // Gives the wrapped continuation as the caller frame only when it is a FrameLink;
        // otherwise null, which ends the frame chain.
        return continuation instanceof FrameLink ? (FrameLink) continuation : null;
    }
}
