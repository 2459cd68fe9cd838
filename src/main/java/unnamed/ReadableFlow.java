/*
 * Adds no members of its own; it is Flow under another type name.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface ReadableFlow extends Flow {
}
