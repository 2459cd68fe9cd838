/*
 * A queue of linked nodes on which conditional operations are prepared.
 */
package unnamed;

public class NodeQueue {
}
