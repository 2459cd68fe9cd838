/*
 * A slot owned by an ObjectPool: tryAcquire claims it during acquire, and releaseSlots returns the
 * continuations to resume on release.
 */
package unnamed;

public abstract class PoolSlot {
    public abstract Resumable[] releaseSlots(final ObjectPool pool);

    public abstract boolean tryAcquire(final ObjectPool pool);
}
