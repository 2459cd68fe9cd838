/*
 * The well-known context keys.
 */
package unnamed;

/**
 * Holds the single job key, a shared instance whose toString returns "Job".
 */
public final class ContextKeys {
    public static final ContextKey jobKey = new ContextKey() {
        @Override
        public String toString() {
            return "Job";
        }
    };

    private ContextKeys() {
    }
}
