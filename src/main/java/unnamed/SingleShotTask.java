/*
 * A base for linked-node disposers that carry an int flag, isTaken, which callers change
 * atomically through takenUpdater; subclasses supply execute and isDone.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class SingleShotTask extends LinkedNode implements Disposer {
    // Looks up the field below by its name
    public static final AtomicIntegerFieldUpdater takenUpdater = AtomicIntegerFieldUpdater.newUpdater(SingleShotTask.class, "isTaken");
    private volatile int isTaken = 0;

    public abstract void execute();

    public abstract boolean isDone();
}
