/*
 * Thrown to a receiver of a channel that was closed without a cause.
 */
package unnamed;

public class ReceiveClosedException extends java.util.NoSuchElementException {
    public ReceiveClosedException(String message) {
        super(message);
    }
}
