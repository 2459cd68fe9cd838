/*
 * A coroutine whose exception hook passes every throwable, with its context, to ExceptionReporter
 * and reports it handled.
 */
package unnamed;

public class LoggingExceptionHandler extends BaseCoroutine {
    public LoggingExceptionHandler(ContextMap context, boolean active) {
        super(context, active);
    }

    @Override
    public final boolean handleException(Throwable throwable) {
        ExceptionReporter.report(this.context, throwable);
        return true;
    }
}
