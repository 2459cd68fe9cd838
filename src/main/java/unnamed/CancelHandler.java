/*
 * Runs when the coroutine it is attached to is cancelled; invoke takes the cause.
 */
package unnamed;

public abstract class CancelHandler implements Transform {
    public abstract void onCancellation(Throwable cause);
}
