/*
 * A marker placed in a channel when it closes, carrying the close cause, which may be null. It
 * answers both the send and receive roles by returning itself as the result and the shared resume
 * token, and its cancel, completion and close hooks do nothing. receiveException and sendException
 * return the cause, or a new closed-channel exception when there is none.
 */
package unnamed;

public final class ClosedToken extends SendElement implements ReceiveTarget {
    public final Throwable cause;

    public ClosedToken(final Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final Object getResult() {
        return this;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final Token tryReturnReceiveToken() {
        return CoroutineUtils.RESUME_TOKEN;
    }

    @Override
    public final void completeResume(final Object value) {
    }

    @Override
    public final Token tryResumeToken(final Object value) {
        return CoroutineUtils.RESUME_TOKEN;
    }

    @Override
    public final String toString() {
        return "Closed@" + CoroutineUtils.hexAddress(this) + '[' + this.cause + ']';
    }

    @Override
    public final Object getReceiveResult() {
        return this;
    }

    @Override
    public final void onClosed(final ClosedToken closedToken) {
    }

    /**
     * When cause is null, a new exception is built on every call, so two calls never return the
     * same object.
     */
    public final Throwable receiveException() {
        Throwable t;
        if ((t = this.cause) == null) {
            t = new ReceiveClosedException("Channel was closed");
        }
        return t;
    }

    public final Throwable sendException() {
        Throwable t;
        if ((t = this.cause) == null) {
            t = new SendClosedException("Channel was closed");
        }
        return t;
    }
}
