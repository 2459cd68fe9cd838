/*
 * Renders a lambda continuation as text: its class name and arity.
 */
package unnamed;

public final class CoroutineRenderer {
    private CoroutineRenderer() {
    }

    public static String render(FunctionContinuation continuation) {
        return continuation.getClass().getName() + " (arity " + continuation.getArity() + ")";
    }
}
