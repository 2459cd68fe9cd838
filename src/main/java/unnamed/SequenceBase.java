/*
 * Base of the static sequence helpers.
 */
package unnamed;

public abstract class SequenceBase {
}
