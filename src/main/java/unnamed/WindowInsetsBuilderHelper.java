/*
 * Static wrappers that create a WindowInsets.Builder, either empty or seeded from existing insets,
 * and forward single setter calls to it. Callers create one builder, apply the setters they need
 * and then build the insets themselves. No state is kept here, and each setter changes only the
 * builder passed in, with arguments passed straight through.
 */
package unnamed;

import android.graphics.Insets;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public abstract class WindowInsetsBuilderHelper {
    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newBuilderFrom(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setDisplayCutout(WindowInsets.Builder builder, DisplayCutout displayCutout) {
        builder.setDisplayCutout(displayCutout);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}
