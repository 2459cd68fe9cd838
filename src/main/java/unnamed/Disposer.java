/*
 * Something that releases what it holds once it is no longer needed.
 */
package unnamed;

public interface Disposer {
}
