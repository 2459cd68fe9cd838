/*
 * A continuation: the rest of a computation, resumed with the result it waited for.
 */
package unnamed;

public interface Continuation extends Resumable {
}
