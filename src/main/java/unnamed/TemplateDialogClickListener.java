/*
 * Dialog button listener that carries an owner, an EditText, a position and a payload. On each
 * click it passes them, with the dialog and the pressed button index, to one static handler picked
 * by selector. Selectors 0 and 1 need a MainActivity owner and a TemplateGroup payload, and go to
 * onTemplateDialogClick and onTemplateEditDialogClick. Any other value needs a CalculatorFragment
 * owner and an EditText payload.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.example.myapplication.CalculatorFragment;
import com.example.myapplication.MainActivity;
import com.example.myapplication.TemplateGroup;

public final class TemplateDialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final Object owner;
    public final EditText editText;
    public final int position;
    public final Object payload;

    /**
     * Fixes the selector at 0, so this form always reaches onTemplateDialogClick.
     */
    public TemplateDialogClickListener(MainActivity mainActivity, EditText editText, int position, TemplateGroup templateGroup) {
        this.selector = 0;
        this.owner = mainActivity;
        this.editText = editText;
        this.position = position;
        this.payload = templateGroup;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.selector) {
            case 0:
                MainActivity.onTemplateDialogClick(this.position, which, dialogInterface, this.editText, (MainActivity) this.owner, (TemplateGroup) this.payload);
                return;
            case 1:
                MainActivity.onTemplateEditDialogClick(this.position, which, dialogInterface, this.editText, (MainActivity) this.owner, (TemplateGroup) this.payload);
                return;
            default:
                // Owner and payload are cast only here, so a selector that does not match the
                // stored types throws ClassCastException on click, not in the constructor.
                CalculatorFragment.onInputDialogClick((CalculatorFragment) this.owner, this.editText, (EditText) this.payload, this.position, dialogInterface, which);
                return;
        }
    }

    public TemplateDialogClickListener(Object owner, EditText editText, Object payload, int position, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.editText = editText;
        this.payload = payload;
        this.position = position;
    }
}
