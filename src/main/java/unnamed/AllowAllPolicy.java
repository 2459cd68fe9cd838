/*
 * SuspendBody whose four allows checks return true unconditionally, so drop, replace, retry and
 * skip are always permitted.
 */
package unnamed;

public final class AllowAllPolicy extends SuspendBody {
    @Override
    public final boolean allowsDrop() {
        return true;
    }

    @Override
    public final boolean allowsReplace() {
        return true;
    }

    @Override
    public final boolean allowsRetry() {
        return true;
    }

    @Override
    public final boolean allowsSkip() {
        return true;
    }
}
