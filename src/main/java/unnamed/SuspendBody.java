/*
 * A policy with four yes/no checks that a coroutine body may be run under; execute runs the body
 * with a continuation and returns its value, or the suspension marker.
 */
package unnamed;

public abstract class SuspendBody {
    public abstract boolean allowsDrop();

    public abstract boolean allowsReplace();

    public abstract boolean allowsRetry();

    public abstract boolean allowsSkip();

    // A body with nothing to run completes at once.
    public Object execute(Continuation continuation) {
        return Unit.INSTANCE;
    }
}
