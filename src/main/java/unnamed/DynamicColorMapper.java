/*
 * Resolves a color-related object from a DynamicScheme through a MaterialDynamicColors instance
 * captured at construction, with the call fixed per object by selector. This lets one class act as
 * many Function values. Selectors 0 through 24 each pass both the captured instance and the scheme
 * to a distinct static method. Any other value calls the instance method highestSurface.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorMapper implements Function {
    public final int selector;
    /**
     * Handed explicitly to every static call, and used as the receiver only in the default case;
     * the same instance is reused on every apply.
     */
    public final MaterialDynamicColors colors;

    public DynamicColorMapper(MaterialDynamicColors materialDynamicColors, int selector) {
        this.selector = selector;
        this.colors = materialDynamicColors;
    }

    @Override
    public final Object apply(Object obj) {
        MaterialDynamicColors materialDynamicColors = this.colors;
        // The cast runs before the switch, so a non-DynamicScheme argument throws
        // ClassCastException for every selector, including the default.
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        // For example, selector 7 calls T, while selector 25 or -1 falls to highestSurface.
        switch (this.selector) {
            case 0:
                return MaterialDynamicColors.y(materialDynamicColors, dynamicScheme);
            case 1:
                return MaterialDynamicColors.H0(materialDynamicColors, dynamicScheme);
            case 2:
                return MaterialDynamicColors.P1(materialDynamicColors, dynamicScheme);
            case 3:
                return MaterialDynamicColors.L1(materialDynamicColors, dynamicScheme);
            case 4:
                return MaterialDynamicColors.x1(materialDynamicColors, dynamicScheme);
            case 5:
                return MaterialDynamicColors.d(materialDynamicColors, dynamicScheme);
            case 6:
                return MaterialDynamicColors.h(materialDynamicColors, dynamicScheme);
            case 7:
                return MaterialDynamicColors.T(materialDynamicColors, dynamicScheme);
            case 8:
                return MaterialDynamicColors.L(materialDynamicColors, dynamicScheme);
            case 9:
                return MaterialDynamicColors.r(materialDynamicColors, dynamicScheme);
            case 10:
                return MaterialDynamicColors.n0(materialDynamicColors, dynamicScheme);
            case 11:
                return MaterialDynamicColors.D0(materialDynamicColors, dynamicScheme);
            case 12:
                return MaterialDynamicColors.a0(materialDynamicColors, dynamicScheme);
            case 13:
                return MaterialDynamicColors.m1(materialDynamicColors, dynamicScheme);
            case 14:
                return MaterialDynamicColors.N0(materialDynamicColors, dynamicScheme);
            case 15:
                return MaterialDynamicColors.G1(materialDynamicColors, dynamicScheme);
            case 16:
                return MaterialDynamicColors.k(materialDynamicColors, dynamicScheme);
            case 17:
                return MaterialDynamicColors.y1(materialDynamicColors, dynamicScheme);
            case 18:
                return MaterialDynamicColors.J1(materialDynamicColors, dynamicScheme);
            case 19:
                return MaterialDynamicColors.W0(materialDynamicColors, dynamicScheme);
            case 20:
                return MaterialDynamicColors.g0(materialDynamicColors, dynamicScheme);
            case 21:
                return MaterialDynamicColors.X0(materialDynamicColors, dynamicScheme);
            case 22:
                return MaterialDynamicColors.j(materialDynamicColors, dynamicScheme);
            case 23:
                return MaterialDynamicColors.C(materialDynamicColors, dynamicScheme);
            case 24:
                return MaterialDynamicColors.z1(materialDynamicColors, dynamicScheme);
            default:
                // The only branch that calls through the instance, so a null colors field throws
                // NullPointerException here; the static calls instead receive the null as an
                // argument.
                return materialDynamicColors.highestSurface(dynamicScheme);
        }
    }
}
