/*
 * One state of a StateOwner, compared by identity.
 */
package unnamed;

public interface OwnerState {
}
