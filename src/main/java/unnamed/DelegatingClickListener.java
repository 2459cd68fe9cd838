/*
 * Click listener that forwards the clicked View, together with the stored target, to a static
 * helper picked by selector. Selector 0 goes to MaterialDatePicker.b, and any other value goes to
 * Navigation.a.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.google.android.material.datepicker.MaterialDatePicker;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int selector;
    /**
     * Cast only in onClick, so it must be a MaterialDatePicker for selector 0 and a NavDirections
     * otherwise, or the click throws ClassCastException.
     */
    public final Object target;

    public DelegatingClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                MaterialDatePicker.b((MaterialDatePicker) this.target, view);
                return;
            default:
                Navigation.a((NavDirections) this.target, view);
                return;
        }
    }
}
