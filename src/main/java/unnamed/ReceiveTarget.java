/*
 * A waiting receive that a sent value can be handed to.
 */
package unnamed;

public interface ReceiveTarget {
    Object getReceiveResult();

    Token tryResumeToken(Object value);

    void completeResume(Object value);
}
