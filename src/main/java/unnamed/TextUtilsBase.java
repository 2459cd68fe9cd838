/*
 * Base of the static text helpers.
 */
package unnamed;

public abstract class TextUtilsBase {
}
