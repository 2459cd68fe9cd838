/*
 * A policy for a waiting receive: decide says what to do with an element.
 */
package unnamed;

public abstract class GatedPolicyBase {
    public final ReceiveRemovable receive;

    public GatedPolicyBase(ReceiveRemovable receive) {
        this.receive = receive;
    }

    public abstract Outcome decide(Object element);
}
