/*
 * One element of a coroutine context, kept under its key.
 */
package unnamed;

public interface ContextElement {
    ContextKey getKey();
}
