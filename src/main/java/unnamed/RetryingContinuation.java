/*
 * Continuation object for SystemProps.emitAll. When resumed, invokeSuspend stores the value, sets
 * the sign bit of label and calls emitAll again with null arguments and itself.
 */
package unnamed;

public final class RetryingContinuation extends ContinuationBase {
    public FlowEmitter collector;
    public CollectorState state;
    public boolean flag;
    public Object result;
    public int label;

    public RetryingContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SystemProps.emitAll(null, null, false, this);
    }
}
