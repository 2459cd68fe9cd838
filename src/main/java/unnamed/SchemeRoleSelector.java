/*
 * Turns a DynamicScheme into the result of one of thirty MaterialDynamicColors accessors, and
 * kind, set once in the constructor, names which one. One class and an int stand in for thirty
 * separate functions. Nothing is computed here beyond the cast and the dispatch, and a
 * non-DynamicScheme argument throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeRoleSelector implements Function {
    public final int kind;

    /**
     * kind is used as given. Values 0 to 28 map to listed cases, and anything else, negatives
     * included, falls to the default.
     */
    public SchemeRoleSelector(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        // These case numbers belong to this class alone. The same kind value picks a different
        // accessor in SchemeColorSelector, so instances of the two classes are not
        // interchangeable.
        switch (i) {
            case 0:
                return MaterialDynamicColors.K0(dynamicScheme);
            case 1:
                return MaterialDynamicColors.I(dynamicScheme);
            case 2:
                return MaterialDynamicColors.b(dynamicScheme);
            case 3:
                return MaterialDynamicColors.u0(dynamicScheme);
            case 4:
                return MaterialDynamicColors.u(dynamicScheme);
            case 5:
                return MaterialDynamicColors.Z(dynamicScheme);
            case 6:
                return MaterialDynamicColors.d1(dynamicScheme);
            case 7:
                return MaterialDynamicColors.S1(dynamicScheme);
            case 8:
                return MaterialDynamicColors.M0(dynamicScheme);
            case 9:
                return MaterialDynamicColors.Z0(dynamicScheme);
            case 10:
                return MaterialDynamicColors.w1(dynamicScheme);
            case 11:
                return MaterialDynamicColors.z0(dynamicScheme);
            case 12:
                return MaterialDynamicColors.D(dynamicScheme);
            case 13:
                return MaterialDynamicColors.Y(dynamicScheme);
            case 14:
                return MaterialDynamicColors.H1(dynamicScheme);
            case 15:
                return MaterialDynamicColors.T1(dynamicScheme);
            case 16:
                return MaterialDynamicColors.R0(dynamicScheme);
            case 17:
                return MaterialDynamicColors.M1(dynamicScheme);
            case 18:
                return MaterialDynamicColors.t(dynamicScheme);
            case 19:
                return MaterialDynamicColors.I0(dynamicScheme);
            case 20:
                return MaterialDynamicColors.U1(dynamicScheme);
            case 21:
                return MaterialDynamicColors.V1(dynamicScheme);
            case 22:
                return MaterialDynamicColors.T0(dynamicScheme);
            case 23:
                return MaterialDynamicColors.o0(dynamicScheme);
            case 24:
                return MaterialDynamicColors.M(dynamicScheme);
            case 25:
                return MaterialDynamicColors.a1(dynamicScheme);
            case 26:
                return MaterialDynamicColors.g1(dynamicScheme);
            case 27:
                return MaterialDynamicColors.F(dynamicScheme);
            case 28:
                return MaterialDynamicColors.v(dynamicScheme);
            // f1 serves every kind outside 0 to 28, so an out-of-range kind returns a value
            // instead of throwing.
            default:
                return MaterialDynamicColors.f1(dynamicScheme);
        }
    }
}
