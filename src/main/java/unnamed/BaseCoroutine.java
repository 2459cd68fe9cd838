/*
 * Base of the coroutines: the job that runs in a context, linked to its parent job. A completion
 * value is handed on through dispatchCompletion, which resumes directly unless a subclass
 * dispatches it.
 */
package unnamed;

public abstract class BaseCoroutine implements TaskJob {
    public final ContextMap context;
    public final boolean active;
    public ParentLink parentLink;

    public BaseCoroutine(ContextMap context, boolean active) {
        this.context = context;
        this.active = active;
    }

    @Override
    public final ContextKey getKey() {
        return ContextKeys.jobKey;
    }

    public final ParentLink getParentLink() {
        return this.parentLink;
    }

    public boolean isScoped() {
        return false;
    }

    // Whether the throwable was handled here; a plain coroutine leaves it to its parent.
    public boolean handleException(Throwable throwable) {
        return false;
    }

    public void dispatchCompletion(Object state) {
        resumeCompletion(state);
    }

    public void resumeCompletion(Object state) {
    }
}
