/*
 * A waiting send in a channel's queue.
 */
package unnamed;

public abstract class SendElement extends LinkedNode {
    public abstract Object getResult();

    public abstract void cancel();

    public abstract Token tryReturnReceiveToken();

    public abstract void onClosed(ClosedToken closed);
}
