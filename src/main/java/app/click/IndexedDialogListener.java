/*
 * Supplies dialog click listeners keyed by an integer index, with four shared instances for
 * indices 0 to 3. onClick switches on the index, but every branch, including 0 and 2, returns
 * without touching the dialog or reading which button was pressed.
 */
package app.click;

import android.content.DialogInterface;

import com.jaltevo.onedraw.OneDrawActivity;
import com.jaltevo.simulate.SandBoxActivity;

public final class IndexedDialogListener implements DialogInterface.OnClickListener {
    public static final IndexedDialogListener INDEX0 = new IndexedDialogListener(0);
    public static final IndexedDialogListener INDEX1 = new IndexedDialogListener(1);
    public static final IndexedDialogListener INDEX2 = new IndexedDialogListener(2);
    public static final IndexedDialogListener INDEX3 = new IndexedDialogListener(3);
    public final int index;

    public IndexedDialogListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (index) {
            default: return;
            case 0: {
                return;
            }
            case 2: {
                return;
            }
        }
    }
}
