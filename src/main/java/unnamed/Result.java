/*
 * Wraps the value a coroutine body produced.
 */
package unnamed;

public final class Result {
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Success(" + this.value + ')';
    }
}
