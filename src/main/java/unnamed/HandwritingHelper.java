/*
 * Marks an EditText as a handwriting delegate through one platform call.
 */
package unnamed;

import android.widget.EditText;

public abstract class HandwritingHelper {
    public static void enableHandwriting(EditText editText) {
        editText.setIsHandwritingDelegate(true);
    }
}
