/*
 * Holds six shared dialog button listeners with action codes 0 to 5, for dialogs that need a
 * button that simply closes them or a button with no extra effect. onClick reads only the stored
 * code, never the button index argument.
 */
package app.fendano.callbacks;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener FIRST = new DialogDismissListener(0);

    public static final DialogDismissListener SECOND = new DialogDismissListener(1);

    public static final DialogDismissListener THIRD = new DialogDismissListener(2);

    public static final DialogDismissListener FOURTH = new DialogDismissListener(3);
    public static final DialogDismissListener FIFTH = new DialogDismissListener(4);
    public static final DialogDismissListener SIXTH = new DialogDismissListener(5);
    /**
     * Set once in the constructor; codes 4 and 5 (FIFTH, SIXTH) and any unlisted value go to the
     * default branch, which does nothing.
     */
    public final int action;

    public DialogDismissListener(int action) {
        this.action = action;
    }

    // Actions 1 and 2 close the dialog; the others do nothing more
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        switch (action) {

            case 0:
                break;

            // SECOND and THIRD behave identically: both dismiss the dialog that delivered the
            // click.
            case 1: {
                dialogInterface.dismiss();
                break;
            }

            case 2: {
                dialogInterface.dismiss();
                break;
            }
            case 3: {
                break;
            }
            default:
                break;

        }
    }
}
