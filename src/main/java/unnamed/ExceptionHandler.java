/*
 * Decides whether it handles a throwable.
 */
package unnamed;

public abstract class ExceptionHandler {
    public abstract boolean canHandle(Throwable throwable);
}
