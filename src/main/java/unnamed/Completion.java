/*
 * The continuation that a finished coroutine body hands its result to.
 */
package unnamed;

public interface Completion extends Continuation {
}
