/*
 * Takes one line of error text, such as an HTTP status and its body.
 */
package unnamed;

public interface Logger {
    void log(String message);
}
