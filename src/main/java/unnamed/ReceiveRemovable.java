/*
 * A waiting receive that can take itself out of its channel's queue.
 */
package unnamed;

public interface ReceiveRemovable extends Removable {
    void remove();
}
