/*
 * Something whose current state can be read.
 */
package unnamed;

public interface StateOwner {
    OwnerState currentState();
}
