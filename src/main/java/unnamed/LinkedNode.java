/*
 * A node of a linked list of waiters.
 */
package unnamed;

public class LinkedNode {
}
