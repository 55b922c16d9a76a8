package app.fendano.callbacks;

import android.content.DialogInterface;

/**
 * No instance performs an action, so the button only does what the dialog itself does on
 * click.
 */
public final class DialogNoOpListener implements DialogInterface.OnClickListener {

    public static final DialogNoOpListener NO_OP_DISMISS = new DialogNoOpListener(0);
    public static final DialogNoOpListener NO_OP_CANCEL = new DialogNoOpListener(1);
    public static final DialogNoOpListener UNDO_NOOP = new DialogNoOpListener(0);
    public static final DialogNoOpListener CODE_NOOP = new DialogNoOpListener(1);
    public final int type;

    public DialogNoOpListener(int type) {
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }
}
