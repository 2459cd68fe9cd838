/*
 * Base of the static collection helpers.
 */
package unnamed;

public abstract class CollectionUtilBase {
}
