/*
 * The job of a coroutine: the context element under ContextKeys.jobKey.
 */
package unnamed;

public interface TaskJob extends ContextElement {
}
