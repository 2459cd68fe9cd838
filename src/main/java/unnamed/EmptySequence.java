/*
 * The sequence with no elements.
 */
package unnamed;

import java.util.Iterator;

public final class EmptySequence implements Sequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    private EmptySequence() {
    }

    /**
     * Each call returns an iterator whose hasNext is already false, so every walk yields nothing.
     */
    @Override
    public Iterator iterator() {
        return java.util.Collections.emptyIterator();
    }
}
