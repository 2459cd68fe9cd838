/*
 * Subtype of Flow that adds no members of its own.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface ValueSource extends Flow {
}
