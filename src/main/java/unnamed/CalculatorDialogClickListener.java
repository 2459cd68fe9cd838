/*
 * Dialog button listener that routes each click to one of two static CalculatorFragment handlers,
 * passing the stored fragment, the dialog and the index of the pressed button. Selector 0 picks
 * onDialogClick, and any other value picks onOtherDialogClick.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.myapplication.CalculatorFragment;

public final class CalculatorDialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final CalculatorFragment fragment;

    public CalculatorDialogClickListener(CalculatorFragment calculatorFragment, int selector) {
        this.selector = selector;
        this.fragment = calculatorFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.selector) {
            case 0:
                CalculatorFragment.onDialogClick(this.fragment, dialogInterface, which);
                return;
            default:
                CalculatorFragment.onOtherDialogClick(this.fragment, dialogInterface, which);
                return;
        }
    }
}
