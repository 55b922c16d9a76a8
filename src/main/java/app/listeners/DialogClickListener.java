/*
 * Answers a dialog button according to kind. Kind 0 clears the guess game's sand drawing and then
 * finishes the activity. Kind 1 deals a new random card before clearing the magic-draw canvas. Any
 * other kind requests image permissions for a user-info screen, tagged "Photo".
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import app.util2.PermissionRequester;

import com.jaltevo.guess.ui.GuessGameActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.fendano.tuya.ui.UserInfoActivity;

import java.util.ArrayList;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Typed as Object but always set from an AppCompatActivity; each branch casts it to the
     * activity it needs.
     */
    public final Object target;
    public final int kind;

    public DialogClickListener(AppCompatActivity which, int kind) {
        target = which;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            // The drawing is cleared before finish() so the game closes with an empty canvas.
            case 0:
                ((GuessGameActivity) target).sandDrawing.clearDrawing();
                ((GuessGameActivity) target).finish();
                break;
            case 1:
                ((MagicDrawActivity) target).showRandomCard();
                ((MagicDrawActivity) target).clearCanvas();
                return;
            default:
                PermissionRequester.requestImagePermissions((UserInfoActivity) target, "Photo");
        }
    }
}
