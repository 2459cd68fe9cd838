/*
 * Runs a deferred call with an owner and an int value. Kind 0 forwards them to
 * ResourcesCompat.FontCallback.b, and any other kind forwards them to SideSheetBehavior.b. owner
 * is cast to match the kind, so an owner of the wrong type makes run throw ClassCastException.
 */
package unnamed;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class ResourceCallbackRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final int value;

    public ResourceCallbackRunnable(Object owner, int value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int value = this.value;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                ResourcesCompat.FontCallback.b((ResourcesCompat.FontCallback) owner, value);
                return;
            default:
                SideSheetBehavior.b((SideSheetBehavior) owner, value);
                return;
        }
    }
}
