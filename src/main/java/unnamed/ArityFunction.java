/*
 * Base of the function objects that carry their arity.
 */
package unnamed;

public abstract class ArityFunction implements FunctionWithArity {
    private final int arity;

    public ArityFunction(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }
}
