/*
 * Four visibility levels; ordinal() gives 0 to 3 in declaration order.
 */
package unnamed;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private Visibility() {
    }
}
