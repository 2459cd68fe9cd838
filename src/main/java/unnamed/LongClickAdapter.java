/*
 * A long-click listener that picks its handler from the action. Action 0 passes the view to the
 * target as a DragStartHelper. Any other action casts the target to MainActivity and calls its
 * long-click handler. The target's runtime type must match the action, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.core.view.DragStartHelper;

import com.example.myapplication.MainActivity;

public final class LongClickAdapter implements View.OnLongClickListener {
    public final int action;
    public final Object target;

    public LongClickAdapter(final int action, final Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(final View view) {
        switch (action) {
            default: {
                return MainActivity.callOnCreateLongClick((MainActivity)target, view);
            }
            case 0: {
                return ((DragStartHelper)target).onLongClick(view);
            }
        }
    }
}
