/*
 * Policy whose decide result depends only on the gate: null when gate.allowsSkip() is true, and
 * CoroutineIntrinsics.NO_REMOVAL otherwise. The argument is only cast to Removable.
 */
package unnamed;

public final class GatedRemovalPolicy extends GatedPolicyBase {
    public final SuspendBody gate;

    public GatedRemovalPolicy(SuspendBody gate, ReceiveRemovable receiveRemovable) {
        super(receiveRemovable);
        this.gate = gate;
    }

    @Override
    public final Outcome decide(Object element) {
        Removable removable = (Removable) element;
        return this.gate.allowsSkip() ? null : CoroutineIntrinsics.NO_REMOVAL;
    }
}
