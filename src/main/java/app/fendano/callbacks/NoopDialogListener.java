/*
 * Dialog button listener that does nothing when clicked. The four shared instances differ only in
 * their kind, 0 to 3.
 */
package app.fendano.callbacks;

import android.content.DialogInterface;

import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

import java.util.ArrayList;

public final class NoopDialogListener implements DialogInterface.OnClickListener {
    public static final NoopDialogListener FIRST = new NoopDialogListener(0);
    public static final NoopDialogListener SECOND = new NoopDialogListener(1);
    public static final NoopDialogListener THIRD = new NoopDialogListener(2);
    public static final NoopDialogListener FOURTH = new NoopDialogListener(3);
    public final int kind;

    public NoopDialogListener(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both cases return at once, so kind does not change what a click does.
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
