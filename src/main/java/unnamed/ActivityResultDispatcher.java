/*
 * Activity result callback that forwards each result object, to the stored Transform;
 * selector 0 and any other value do the same.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final int selector;
    public final Transform callback;

    public ActivityResultDispatcher(int selector, Transform callback) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.selector) {
            case 0:
                this.callback.invoke(result);
                return;
            default:
                this.callback.invoke(result);
                return;
        }
    }
}
