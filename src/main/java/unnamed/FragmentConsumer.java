/*
 * Lets a FragmentActivity receive two kinds of events through one Consumer class. Kind 0 takes a
 * Configuration and any other kind an Intent; either marks the activity's state as not saved.
 */
package unnamed;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

public final class FragmentConsumer implements Consumer {
    public final int kind;
    public final FragmentActivity activity;

    public FragmentConsumer(FragmentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.activity.onStateNotSaved();
                return;
            default:
                this.activity.onStateNotSaved();
                return;
        }
    }
}
