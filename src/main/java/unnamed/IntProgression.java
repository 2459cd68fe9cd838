/*
 * An arithmetic progression of ints from first by step; last is the last value actually reached,
 * at or before the given end (for example 1, 10, step 4 gives last 9).
 */
package unnamed;

public final class IntProgression {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int end, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.step = step;
        if (step > 0) {
            this.last = first >= end ? end : end - differenceModulo(end, first, step);
        } else {
            this.last = first <= end ? end : end + differenceModulo(first, end, -step);
        }
    }

    private static int differenceModulo(int a, int b, int modulus) {
        return Math.floorMod(Math.floorMod(a, modulus) - Math.floorMod(b, modulus), modulus);
    }
}
