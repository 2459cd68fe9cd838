/*
 * The continuation that an exceptional completion resumes.
 */
package unnamed;

public interface ResumeOwner {
}
