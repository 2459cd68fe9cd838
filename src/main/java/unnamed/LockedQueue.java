/*
 * A queue head that stores its current owner in a volatile field, which toString shows.
 */
package unnamed;

public final class LockedQueue extends QueueHead {
    public volatile Object owner;

    @Override
    public final String toString() {
        return "LockedQueue[" + this.owner + ']';
    }
}
