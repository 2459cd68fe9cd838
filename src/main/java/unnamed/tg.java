/*
 * Coroutine helpers: d is the outcome that tells a policy's caller to go on without removing;
 * f makes the first step of a sequence builder, which runs body with receiver and hands the body's
 * own result (anything but the suspension marker) to completion.
 */
package unnamed;

public final class tg {
    public static final Outcome d = new Outcome(1, null);

    private tg() {
    }

    public static Continuation f(YieldingState receiver, Continuation completion, SequenceBody body) {
        return result -> {
            Object value = body.invoke(receiver, completion);
            if (value != CoroutineSingletons.COROUTINE_SUSPENDED) {
                completion.resumeWith(value);
            }
        };
    }
}
