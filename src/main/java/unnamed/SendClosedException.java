/*
 * Thrown to a sender on a channel that was closed without a cause.
 */
package unnamed;

public class SendClosedException extends IllegalStateException {
    public SendClosedException(String message) {
        super(message);
    }
}
