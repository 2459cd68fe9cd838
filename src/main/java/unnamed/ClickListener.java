/*
 * Routes a view click to one of two handlers, chosen by which constructor built the listener. The
 * MainActivity constructor sets kind 0 and forwards to that activity with the stored id. The
 * Bundle constructor sets kind 1 and navigates the view's NavController to the id with the bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.example.myapplication.MainActivity;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final int id;
    public final Object target;

    public ClickListener(int id, Bundle target) {
        this.kind = 1;
        this.id = id;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only kinds 0 and 1 are ever assigned, so the default branch covers exactly the Bundle
        // constructor. target is cast to the type that matches its kind.
        switch (kind) {
            case 0:
                MainActivity.invokeSettingsDialogWbcPreset((MainActivity) target, id, view);
                return;
            default:
                Navigation.findNavController(view).navigate(id, (Bundle) target);
                return;
        }
    }

    public ClickListener(MainActivity target, int id) {
        this.kind = 0;
        this.target = target;
        this.id = id;
    }
}
