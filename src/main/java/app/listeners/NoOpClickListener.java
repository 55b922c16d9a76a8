/*
 * Three shared instances carry kinds 0, 1 and 2, and onClick ignores both the dialog and the
 * button index for every kind, so a button using one of them only gets the dialog's own default
 * closing behaviour.
 */
package app.listeners;

import android.content.DialogInterface;

import com.jaltevo.guess.ui.GuessGameActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import app.works.ProfileFragment;

import java.util.ArrayList;

// Shared listeners for dialog buttons that take no further action.
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener guessNoop =
            new NoOpClickListener(0);
    public static final NoOpClickListener magicNoop =
            new NoOpClickListener(1);
    public static final NoOpClickListener defaultNoop =
            new NoOpClickListener(2);
    /**
     * Changes nothing in onClick; it only tells the shared instances apart.
     */
    public final int kind;

    public NoOpClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            default:
        }
    }
}
