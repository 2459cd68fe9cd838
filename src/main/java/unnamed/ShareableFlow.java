/*
 * Declares no members; it is g8 under a separate type name.
 */
package unnamed;

public interface ShareableFlow extends g8 {
}
