/*
 * A node condition that lets a queued operation go ahead only while the owner's current state is
 * still the expected one; prepare returns null on a match and FAILURE_TOKEN otherwise.
 */
package unnamed;

public final class ChangeFilter extends NodeCondition {
    public final StateOwner owner;
    public final OwnerState expected;

    public ChangeFilter(final NodeQueue queue, final StateOwner owner, final OwnerState expected) {
        super(queue);
        this.owner = owner;
        this.expected = expected;
    }

    @Override
    public final Token prepare(final Object node) {
        // The states are compared by identity, not with equals.
        if (this.owner.currentState() == this.expected) {
            return null;
        }
        return CoroutineSupport.FAILURE_TOKEN;
    }
}
