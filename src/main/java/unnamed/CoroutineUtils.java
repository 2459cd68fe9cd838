/*
 * Small coroutine helpers: the token of a successful resume, the result a completion state stands
 * for (its cause when it completed exceptionally) and an object's identity as hex text.
 */
package unnamed;

public final class CoroutineUtils {
    public static final Token RESUME_TOKEN = new Token("RESUME_TOKEN");

    private CoroutineUtils() {
    }

    public static Object toResult(Object state) {
        return state instanceof CompletionBase ? ((CompletionBase) state).cause : state;
    }

    public static String hexAddress(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }
}
