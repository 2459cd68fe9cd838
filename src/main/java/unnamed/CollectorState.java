/*
 * The values a collector still has to emit, in order.
 */
package unnamed;

import java.util.Iterator;

public interface CollectorState extends Iterator {
}
