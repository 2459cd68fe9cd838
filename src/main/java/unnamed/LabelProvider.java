/*
 * Turns an integer picker value into the text shown for it.
 */
package unnamed;

public interface LabelProvider {
    String getLabel(final int value);
}
