/*
 * A collectable flow that also exposes its current value through getValue.
 */
package unnamed;

public interface StateValueFlow extends ValueCollector {
    Object getValue();
}
