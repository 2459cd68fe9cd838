/*
 * Exception handler that declines every throwable, because canHandle always returns false.
 */
package unnamed;

public final class IgnoreErrorHandler extends ExceptionHandler {
    @Override // unnamed.ExceptionHandler
    public final boolean canHandle(Throwable throwable) {
        return false;
    }
}
