/*
 * Something that can be resumed with a result: a continuation seen only from its resume side.
 */
package unnamed;

public interface Resumable {
    void resumeWith(Object result);
}
