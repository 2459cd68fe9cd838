/*
 * The link from a child job to its parent.
 */
package unnamed;

public interface ParentLink {
    TaskJob getParent();
}
