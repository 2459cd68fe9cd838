/*
 * A function of one argument.
 */
package unnamed;

public interface Transform {
    Object invoke(Object value);
}
