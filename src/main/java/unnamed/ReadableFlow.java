/*
 * Adds no members of its own; it is g8 under another type name.
 */
package unnamed;

public interface ReadableFlow extends g8 {
}
