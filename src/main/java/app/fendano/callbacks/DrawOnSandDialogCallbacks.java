/*
 * Dialog click listener with three shared instances picked by a type code. Every branch of onClick
 * either reads a static field of an activity into a local or returns at once, so a click changes
 * no app state beyond what the dialog does by itself.
 */
package app.fendano.callbacks;

import android.content.DialogInterface;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.GuessActivity;
import com.jaltevo.fendano.tuya.ui.UserInfoActivity;
import com.jaltevo.fendano.tuya.widget.SandDrawing;

import java.util.ArrayList;

public final class DrawOnSandDialogCallbacks implements DialogInterface.OnClickListener {
    public static final DrawOnSandDialogCallbacks DRAW_SAND_CALLBACK = new DrawOnSandDialogCallbacks(0);
    public static final DrawOnSandDialogCallbacks GUESS_CALLBACK = new DrawOnSandDialogCallbacks(1);
    /**
     * Type 2 has no case of its own and falls to the default branch.
     */
    public static final DrawOnSandDialogCallbacks USER_INFO_CALLBACK = new DrawOnSandDialogCallbacks(2);
    public final int type;

    public DrawOnSandDialogCallbacks(int type) {
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.type;
        switch (i2) {
            // Reads the static undo stack into a local that is never used, then returns.
            case 0:
                ArrayList<Integer> arrayList = DrawOnSandActivity.undoStack;
                return;
            case 1:
                SandDrawing sandDrawing = GuessActivity.sandDrawing;
                return;
            default:
                return;
        }
    }
}
