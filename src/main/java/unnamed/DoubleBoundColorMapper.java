/*
 * Function that pairs a double fixed at construction with each Double argument and passes both to
 * DynamicColor.n for selector 0, or to DynamicColor.g for any other value.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;

import java.util.function.Function;

public final class DoubleBoundColorMapper implements Function {
    public final int selector;
    public final double value;

    public DoubleBoundColorMapper(double value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                return DynamicColor.n(this.value, (Double) obj);
            default:
                return DynamicColor.g(this.value, (Double) obj);
        }
    }
}
