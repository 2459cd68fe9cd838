/*
 * The state of a coroutine that completed with an exception; flag tells whether it was handled.
 */
package unnamed;

public class CompletionBase {
    public final Throwable cause;
    public final boolean handled;

    public CompletionBase(boolean handled, Throwable cause) {
        this.handled = handled;
        this.cause = cause;
    }
}
