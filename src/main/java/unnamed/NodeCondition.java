/*
 * A condition prepared on a node queue before an operation goes ahead: prepare returns null to go
 * on, or a failure token.
 */
package unnamed;

public abstract class NodeCondition {
    public final NodeQueue queue;

    public NodeCondition(NodeQueue queue) {
        this.queue = queue;
    }

    public abstract Token prepare(Object node);
}
