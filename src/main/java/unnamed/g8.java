/*
 * The flow type that ReadableFlow, ShareableFlow and ValueSource name under other names; it
 * declares no members.
 */
package unnamed;

public interface g8 {
}
