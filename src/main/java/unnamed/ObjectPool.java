/*
 * Hands out PoolSlot objects under the pool's own lock, creating the slot array and its slots only
 * when needed. acquire scans round robin from index until a slot's tryAcquire succeeds, then moves
 * index past that slot. release lowers count, restarts the scan at 0 once the pool is empty, and
 * resumes the returned continuations after leaving the lock.
 */
package unnamed;

import java.util.Arrays;

public abstract class ObjectPool {
    public PoolSlot[] slots;
    public int count;
    public int index;

    public final PoolSlot acquire() {
        PoolSlot slot;
        synchronized (this) {
            PoolSlot[] slots = this.slots;
            if (slots == null) {
                slots = this.newSlotArray();
                this.slots = slots;
            } else if (count >= slots.length) {
                // Grows when count reaches capacity; for example, 4 taken slots become an array of
                // 8 whose new half is null.
                slots = Arrays.copyOf(slots, slots.length * 2);
                this.slots = slots;
            }
            int i = this.index;
            // Search from the last position for a slot that can be taken
            do {
                slot = slots[i];
                if (slot == null) {
                    slot = this.newSlot();
                    slots[i] = slot;
                }
                ++i;
                if (i >= slots.length) {
                    i = 0;
                }
            } while (!slot.tryAcquire(this));
            this.index = i;
            ++count;
        }
        return slot;
    }

    public final void release(final PoolSlot poolSlot) {
        Resumable[] releaseSlots;
        synchronized (this) {
            --count;
            // When no slot is taken any more, the next acquire starts scanning from position 0.
            if (count == 0) {
                index = 0;
            }
            releaseSlots = poolSlot.releaseSlots(this);
        }
        // This runs outside the synchronized block, so resumed code never runs while the pool lock
        // is held; null entries are skipped.
        final int length = releaseSlots.length;
        int i = 0;
        while (i < length) {
            final Resumable resumable = releaseSlots[i];
            ++i;
            if (resumable != null) {
                resumable.resumeWith(Unit.INSTANCE);
            }
        }
    }

    public abstract PoolSlot newSlot();

    public abstract PoolSlot[] newSlotArray();
}
