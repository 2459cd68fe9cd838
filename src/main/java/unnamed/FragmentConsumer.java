/*
 * Lets a FragmentActivity receive two kinds of events through one Consumer class. Kind 0 passes a
 * Configuration to FragmentActivity.e, and any other kind passes an Intent to FragmentActivity.g.
 * The accepted object must match the kind, since it is cast before the call.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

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
                FragmentActivity.e(fragmentActivity, (Configuration) obj);
                return;
            default:
                FragmentActivity.g(fragmentActivity, (Intent) obj);
                return;
        }
    }
}
