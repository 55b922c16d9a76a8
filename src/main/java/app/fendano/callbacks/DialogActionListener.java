/*
 * Provides reusable dialog button listeners keyed by an action code, with five constants covering
 * codes 0 to 4. onClick ignores the button index and acts only on the stored code, so a constant
 * behaves the same whichever dialog button it is attached to.
 */
package app.fendano.callbacks;

import android.content.DialogInterface;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public static final DialogActionListener FIRST = new DialogActionListener(0);

    public static final DialogActionListener SECOND = new DialogActionListener(1);

    public static final DialogActionListener THIRD = new DialogActionListener(2);

    public static final DialogActionListener FOURTH = new DialogActionListener(3);
    public static final DialogActionListener FIFTH = new DialogActionListener(4);

    /**
     * Set once in the constructor; FOURTH (3) matches its own empty case, while FIFTH (4) and any
     * other value reach default.
     */
    public final int action;

    public DialogActionListener(int action) {
        this.action = action;
    }

    // Only action 2 closes the dialog itself; the others do nothing more
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        switch (action) {

            case 0:
                break;

            case 1: {
                break;
            }

            // The dismiss goes through the DialogInterface passed in, so THIRD closes whichever
            // dialog delivered the click.
            case 2: {
                dialogInterface.dismiss();
                break;
            }
            case 3: {
                break;
            }
            default: {
                break;
            }

        }
    }
}
