/*
 * The single reflection-support object that CoroutineRenderer's callers touch before rendering.
 */
package unnamed;

public final class Reflection {
    public static final Reflection INSTANCE = new Reflection();

    private Reflection() {
    }
}
