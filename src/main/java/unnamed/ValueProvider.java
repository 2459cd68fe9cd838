/*
 * A function of no arguments; kind 1 returns the value it was built with.
 */
package unnamed;

public final class ValueProvider {
    public final int kind;
    public final Object value;

    public ValueProvider(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public Object invoke() {
        return this.value;
    }
}
