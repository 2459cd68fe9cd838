/*
 * Reports an exception that no coroutine handled to the current thread's uncaught-exception
 * handler.
 */
package unnamed;

public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void report(ContextMap context, Throwable throwable) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, throwable);
    }
}
