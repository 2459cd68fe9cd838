/*
 * The marker a suspending call returns instead of a value when it has suspended.
 */
package unnamed;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED
}
