/*
 * Continuation that, when resumed, records the result, sets the sign bit of label and reruns the
 * delegate's body with itself as the continuation. A body that suspends passes the suspension
 * marker straight through, and any other value is wrapped in a new Result.
 */
package unnamed;

public final class CoroutineStateMachine extends ContinuationBase {
    public Object result;
    public final SuspendBody delegate;
    public int label;

    public CoroutineStateMachine(SuspendBody suspendBody, ContinuationBase completion) {
        super(completion);
        this.delegate = suspendBody;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object outcome;
        Object value = this.delegate.execute(this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            outcome = value;
        } else {
            outcome = new Result(value);
        }
        return outcome;
    }
}
