/*
 * Serves two callback roles and also holds static throw helpers. As a LabelProvider it turns a
 * picker value into text through the CalculatorFragment function chosen by labelType. As a
 * corner-size operator it clamps an absolute corner size. Each static helper joins its
 * arguments into a message and throws, so it never returns normally.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.example.myapplication.CalculatorFragment;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

public final class CalcLabelProvider implements LabelProvider, ShapeAppearanceModel.CornerSizeUnaryOperator {
    public final int labelType;

    public CalcLabelProvider(final int labelType) {
        this.labelType = labelType;
    }

    /**
     * The message comes first and the value is appended with no separator; for example, ("n=", 5)
     * gives the message "n=5".
     */
    public static void throwIllegalArgumentInt(int value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void throwAlreadyAttached(Fragment fragment, String message) {
        throw new IllegalStateException(message + fragment.toString() + " is already attached to a FragmentManager.");
    }

    public static void throwIllegalArgument(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    /**
     * Joins message, first and second in that order, which differs from the parameter order.
     */
    public static void throwIllegalArgumentPair(Object first, String message, Object second) {
        throw new IllegalArgumentException(message + first + second);
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void throwIllegalArgumentFloat(String message, float value) {
        throw new IllegalArgumentException(message + value);
    }

    /**
     * Adds a closing parenthesis; for example, ("range (", 1.0f, ", ", 2.0f) gives "range (1.0,
     * 2.0)".
     */
    public static void throwIllegalStateRange(String message, float first, Object separator, float second) {
        throw new IllegalStateException(message + first + separator + second + ")");
    }

    /**
     * For example, ("Index ", 5, " out of ", 3) gives the message "Index 5 out of 3".
     */
    public static void throwIndexOutOfBounds(String message, int index, Object separator, int size) {
        throw new IndexOutOfBoundsException(message + index + separator + size);
    }

    public static void throwIllegalStateTriple(String message, Object first, Object second, Object third) {
        throw new IllegalStateException(message + first + second + third);
    }

    public static void throwIllegalStateQuad(String message, Object first, Object second, Object third, Object fourth) {
        throw new IllegalStateException(message + first + second + third + fourth);
    }

    /**
     * Appends value to the caller's builder, changing it, and keeps cause as the exception's
     * cause.
     */
    public static void throwJsonSyntax(StringBuilder builder, Object value, Throwable cause) {
        builder.append(value);
        throw new JsonSyntaxException(builder.toString(), cause);
    }

    /**
     * Calls value.toString() directly, so a null value throws NullPointerException instead of
     * JsonIOException.
     */
    public static void throwJsonIo(Object value, String message) {
        throw new JsonIOException(message + value.toString());
    }

    /**
     * For example, ("x", "Bad value ", "k") gives the message: Bad value x for key "k", with the
     * key in double quotes.
     */
    public static void throwIllegalArgumentForKey(Object value, String message, Object key) {
        throw new IllegalArgumentException(message + value + " for key \"" + key + '"');
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwIllegalArgumentValue(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void throwIllegalStatePair(Object first, String message, Object second) {
        throw new IllegalStateException(message + first + second);
    }

    public static void throwIllegalStateValue(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void throwIllegalStateObject(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void throwIllegalStateMessage(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    @Override
    public String getLabel(final int n) {
        // Each labelType from 6 to 14 selects its own formatter; any other value, including 0 to
        // 5, uses labelForDefaultPicker.
        switch (this.labelType) {
            default: {
                return CalculatorFragment.labelForDefaultPicker(n);
            }
            case 14: {
                return CalculatorFragment.labelForLanguage(n);
            }
            case 13: {
                return CalculatorFragment.labelForSensory(n);
            }
            case 12: {
                return CalculatorFragment.labelForLegMotor(n);
            }
            case 11: {
                return CalculatorFragment.labelForArmMotor(n);
            }
            case 10: {
                return CalculatorFragment.labelForFacialPalsy(n);
            }
            case 9: {
                return CalculatorFragment.labelForVisualField(n);
            }
            case 8: {
                return CalculatorFragment.labelForGaze(n);
            }
            case 7: {
                return CalculatorFragment.labelForQuestions(n);
            }
            case 6: {
                return CalculatorFragment.labelForConsciousness(n);
            }
        }
    }

    @Override
    public CornerSize apply(final CornerSize cornerSize) {
        // An absolute corner size is clamped; any other corner size is returned as it is.
        return cornerSize instanceof AbsoluteCornerSize ? ClampedCornerSize.createFromCornerSize((AbsoluteCornerSize) cornerSize) : cornerSize;
    }
}
