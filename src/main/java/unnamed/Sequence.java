/*
 * A lazily evaluated sequence of values: each iterator call walks it from the start.
 */
package unnamed;

import java.util.Iterator;

public interface Sequence {
    Iterator iterator();
}
