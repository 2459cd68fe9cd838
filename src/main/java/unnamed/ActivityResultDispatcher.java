/*
 * Activity result callback that forwards each result object, with the stored Transform, to a
 * static ActivityResultCallerKt helper chosen by selector: 0 calls a, and any other value calls b.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCallerKt;

public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final int selector;
    public final Transform callback;

    public ActivityResultDispatcher(int selector, Transform callback) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.selector) {
            case 0:
                ActivityResultCallerKt.a(this.callback, obj);
                return;
            default:
                ActivityResultCallerKt.b(this.callback, obj);
                return;
        }
    }
}
