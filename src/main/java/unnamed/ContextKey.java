/*
 * The key under which an element is kept in a ContextMap.
 */
package unnamed;

public interface ContextKey {
}
