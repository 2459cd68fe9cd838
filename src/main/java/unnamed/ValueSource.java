/*
 * Subtype of g8 that adds no members of its own.
 */
package unnamed;

public interface ValueSource extends g8 {
}
