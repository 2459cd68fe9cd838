/*
 * Resuming continuations: intercept gives the continuation to resume (no dispatcher here, so the
 * continuation itself), resumeCancellable resumes it; FAILURE_TOKEN tells that a prepared
 * operation may not go ahead.
 */
package unnamed;

public final class CoroutineSupport {
    public static final Token FAILURE_TOKEN = new Token("FAILURE");

    private CoroutineSupport() {
    }

    public static Resumable intercept(Resumable continuation) {
        return continuation;
    }

    public static void resumeCancellable(Resumable continuation, Object result) {
        continuation.resumeWith(result);
    }
}
