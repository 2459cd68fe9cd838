/*
 * A waiter that can take itself out of the queue it stands in.
 */
package unnamed;

public interface Removable {
    void remove();
}
