/*
 * A value stored in a GrowableAtomicArray.
 */
package unnamed;

public interface Slot {
}
