/*
 * One frame of a chain of continuations, linked to the frame that called it (null at the top).
 */
package unnamed;

public interface FrameLink {
    FrameLink getCallerFrame();
}
