/*
 * Declares no members; it is Flow under a separate type name.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface ShareableFlow extends Flow {
}
