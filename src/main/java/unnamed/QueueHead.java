/*
 * The head node of a queue of waiters.
 */
package unnamed;

public class QueueHead {
}
