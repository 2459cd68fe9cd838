/*
 * Continuation base that also reports a fixed arity of 2. When it has no completion, toString
 * renders through CoroutineRenderer instead of using the inherited text.
 */
package unnamed;

public abstract class FunctionContinuation extends ContinuationBase implements FunctionWithArity {
    private final int arity = 2;

    public FunctionContinuation(Completion completion) {
        super(completion);
    }

    @Override // unnamed.FunctionWithArity
    public int getArity() {
        return this.arity;
    }

    @Override // unnamed.ContinuationBase
    public String toString() {
        if (getCompletion() == null) {
            Reflection.INSTANCE.getClass();
            return CoroutineRenderer.render(this);
        }
        return super.toString();
    }
}
