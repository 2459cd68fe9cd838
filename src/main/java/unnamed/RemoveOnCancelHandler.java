/*
 * Cancellation handler that calls remove on the Removable it holds whenever onCancellation or
 * invoke runs; the cause itself is never read. The constructor used fixes the selector: 1 for a
 * plain Removable, 0 for a ReceiveRemovable. The selector changes only the cast before remove and
 * the label in toString.
 */
package unnamed;

public final class RemoveOnCancelHandler extends CancelHandler {
    public final int selector;
    public final Removable removable;

    public RemoveOnCancelHandler(Removable removable) {
        this.selector = 1;
        this.removable = removable;
    }

    @Override
    public final void onCancellation(Throwable cause) {
        switch (this.selector) {
            case 0:
                ((ReceiveRemovable) this.removable).remove();
                return;
            default:
                this.removable.remove();
                return;
        }
    }

    /**
     * Both branches do the same thing: they pass the argument on as the cause and return
     * Unit.INSTANCE. A non-Throwable argument fails the cast.
     */
    @Override
    public final Object invoke(Object object) {
        switch (this.selector) {
            case 0:
                onCancellation((Throwable) object);
                return Unit.INSTANCE;
            default:
                onCancellation((Throwable) object);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final String toString() {
        switch (this.selector) {
            case 0:
                return "RemoveReceiveOnCancel[" + ((ReceiveRemovable) this.removable) + ']';
            default:
                return "RemoveOnCancel[" + this.removable + ']';
        }
    }

    public RemoveOnCancelHandler(SuspendBody suspendBody, ReceiveRemovable receiveRemovable) {
        this.selector = 0;
        this.removable = receiveRemovable;
    }
}
