/*
 * Marks an iterator or collection whose elements can't be removed through it.
 */
package unnamed;

public interface ReadOnlyMarker {
}
