/*
 * Maps a DynamicScheme to one entry from MaterialDynamicColors, and the kind fixed at construction
 * picks which static accessor runs. This lets one Function class stand for thirty different color
 * roles. apply casts its argument to DynamicScheme, so passing anything else throws
 * ClassCastException. It returns whatever the chosen accessor returns, unchanged.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeColorSelector implements Function {
    public final int kind;

    /**
     * kind is not range-checked here. Values 0 to 28 select a numbered case, and every other
     * value, negative or larger, takes the default branch.
     */
    public SchemeColorSelector(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int kind = this.kind;
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        // Each case is a direct return with no shared work before or after it. Adding a role means
        // adding a case under an unused kind number. Renumbering existing cases would change what
        // already-created selectors return.
        switch (kind) {
            case 0:
                return MaterialDynamicColors.l0(dynamicScheme);
            case 1:
                return MaterialDynamicColors.j1(dynamicScheme);
            case 2:
                return MaterialDynamicColors.x0(dynamicScheme);
            case 3:
                return MaterialDynamicColors.s1(dynamicScheme);
            case 4:
                return MaterialDynamicColors.c1(dynamicScheme);
            case 5:
                return MaterialDynamicColors.w(dynamicScheme);
            case 6:
                return MaterialDynamicColors.l(dynamicScheme);
            case 7:
                return MaterialDynamicColors.N(dynamicScheme);
            case 8:
                return MaterialDynamicColors.s0(dynamicScheme);
            case 9:
                return MaterialDynamicColors.Y0(dynamicScheme);
            case 10:
                return MaterialDynamicColors.p(dynamicScheme);
            case 11:
                return MaterialDynamicColors.V(dynamicScheme);
            case 12:
                return MaterialDynamicColors.d0(dynamicScheme);
            case 13:
                return MaterialDynamicColors.z(dynamicScheme);
            case 14:
                return MaterialDynamicColors.j0(dynamicScheme);
            case 15:
                return MaterialDynamicColors.a(dynamicScheme);
            case 16:
                return MaterialDynamicColors.k1(dynamicScheme);
            case 17:
                return MaterialDynamicColors.B0(dynamicScheme);
            case 18:
                return MaterialDynamicColors.l1(dynamicScheme);
            case 19:
                return MaterialDynamicColors.q1(dynamicScheme);
            case 20:
                return MaterialDynamicColors.e(dynamicScheme);
            case 21:
                return MaterialDynamicColors.r0(dynamicScheme);
            case 22:
                return MaterialDynamicColors.v0(dynamicScheme);
            case 23:
                return MaterialDynamicColors.G(dynamicScheme);
            case 24:
                return MaterialDynamicColors.H(dynamicScheme);
            case 25:
                return MaterialDynamicColors.r1(dynamicScheme);
            case 26:
                return MaterialDynamicColors.L0(dynamicScheme);
            case 27:
                return MaterialDynamicColors.E0(dynamicScheme);
            case 28:
                return MaterialDynamicColors.A(dynamicScheme);
            // J answers for every kind not listed above, so a mistyped kind value silently yields
            // this accessor's result rather than failing.
            default:
                return MaterialDynamicColors.J(dynamicScheme);
        }
    }
}
