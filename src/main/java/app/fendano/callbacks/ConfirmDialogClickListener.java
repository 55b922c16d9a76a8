/*
 * Supplies shared dialog button listeners, one per action code, for use as
 * DialogInterface.OnClickListener callbacks. The four constants carry codes 0 to 3, and onClick
 * branches on that code only, ignoring which button was pressed.
 */
package app.fendano.callbacks;

import android.content.DialogInterface;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The constants are shared instances, so callers can pass them directly instead of creating a
     * listener for each dialog.
     */
    public static final ConfirmDialogClickListener FIRST = new ConfirmDialogClickListener(0);
    public static final ConfirmDialogClickListener SECOND = new ConfirmDialogClickListener(1);

    public static final ConfirmDialogClickListener THIRD = new ConfirmDialogClickListener(2);

    public static final ConfirmDialogClickListener FOURTH = new ConfirmDialogClickListener(3);

    /**
     * Fixed at construction; FOURTH's code 3, like any code above 2, falls to the default branch.
     */
    public final int action;

    public ConfirmDialogClickListener(int action) {
        this.action = action;
    }

    // None of the actions does anything beyond the dialog's own handling
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }

            case 2: {
                break;
            }
            default:
                break;
        }
    }
}
