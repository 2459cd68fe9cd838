/*
 * Three constants naming lazy initialization modes. Their ordinals follow declaration order.
 */
package unnamed;

public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
