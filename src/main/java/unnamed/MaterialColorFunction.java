/*
 * Maps an argument to a color-related object through one fixed static call per instance, so a
 * single class serves as many java.util.function.Function values that differ only by an integer.
 * The selector is set once at construction and picks the call on every apply. Selector 0 expects a
 * Double and goes to DynamicColor. Every other value expects a DynamicScheme and goes to
 * MaterialDynamicColors.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class MaterialColorFunction implements Function {
    /**
     * Chooses the branch in apply. Values 0 through 28 each have their own case, and any other
     * value, negative or 29 and above, falls to the default.
     */
    public final int selector;

    public MaterialColorFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                // Only this case casts to Double. Passing a DynamicScheme here, or a Double to any
                // other case, throws ClassCastException before the call is made.
                return DynamicColor.r((Double) obj);
            case 1:
                return MaterialDynamicColors.b1((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.e0((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.e1((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.s((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.O0((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.m((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.b0((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.p1((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.n((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.Q((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.X((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.k0((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.i0((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.J0((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.t0((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.u1((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.Q1((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.C1((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.P0((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.h1((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.U0((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.o1((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.A1((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.x((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.n1((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.c0((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.F0((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.O((DynamicScheme) obj);
            // Because this is the default, an out-of-range selector still returns a result instead
            // of throwing; for example, selector 29 and selector -1 both end up calling i.
            default:
                return MaterialDynamicColors.i((DynamicScheme) obj);
        }
    }
}
