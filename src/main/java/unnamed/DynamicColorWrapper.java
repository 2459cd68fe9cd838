/*
 * Wraps a stored Function and, on apply, passes it with the incoming DynamicScheme to one of two
 * DynamicColor helpers: o for kind 0 and j for every other kind. The argument must be a
 * DynamicScheme, or the cast throws.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicColorWrapper implements Function {
    public final int kind;
    public final Function delegate;

    public DynamicColorWrapper(int i, Function function) {
        this.kind = i;
        this.delegate = function;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        Function function = this.delegate;
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        switch (i) {
            case 0:
                return DynamicColor.o(function, dynamicScheme);
            default:
                return DynamicColor.j(function, dynamicScheme);
        }
    }
}
