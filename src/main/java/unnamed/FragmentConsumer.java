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

    public FragmentConsumer(FragmentActivity fragmentActivity, int i) {
        this.kind = i;
        this.activity = fragmentActivity;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        FragmentActivity fragmentActivity = this.activity;
        switch (i) {
            case 0:
                fragmentActivity.onStateNotSaved();
                return;
            default:
                fragmentActivity.onStateNotSaved();
                return;
        }
    }
}
