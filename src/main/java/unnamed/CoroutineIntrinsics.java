/*
 * Coroutine helpers: NO_REMOVAL is the outcome that tells a policy's caller to go on without
 * removing; createCoroutine makes the first step of a sequence builder, which runs body with
 * receiver and hands the body's own result (anything but the suspension marker) to completion.
 */
package unnamed;

public final class CoroutineIntrinsics {
    public static final Outcome NO_REMOVAL = new Outcome(1, null);

    private CoroutineIntrinsics() {
    }

    public static Continuation createCoroutine(YieldingState receiver, Continuation completion, SequenceBody body) {
        return result -> {
            Object value = body.invoke(receiver, completion);
            if (value != CoroutineSingletons.COROUTINE_SUSPENDED) {
                completion.resumeWith(value);
            }
        };
    }
}
