/*
 * The state of a sequence being built by yielding: the iterator of values yielded all at once,
 * where the walk stands (0 nothing ready, 2 values of nextIterator ready, 4 done) and the
 * continuation to resume when nextIterator runs out.
 */
package unnamed;

import java.util.Iterator;

public abstract class YieldingState extends FlowCollector {
    public Iterator nextIterator;
    public int state;
    public Continuation continuation;
}
