/*
 * The source side of a value flow; MutableValueFlow is one.
 */
package unnamed;

public interface ValueFlowSource {
}
