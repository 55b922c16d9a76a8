/*
 * Dialog button handler whose action depends on the kind passed in. Kind 0 treats the activity as
 * the sand drawing screen: it empties the static undo and redo stacks, clears the drawing and
 * finishes the screen. Any other kind treats the activity as the guess screen: it shows a long
 * loading toast and asks its ad manager to load an ad.
 */
package app.fendano.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.GuessActivity;

import app.base.BaseActivity;

import java.util.Objects;

public final class ConfirmDialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Held as Object and cast in onClick, so the kind must match the activity's real type or the
     * cast throws ClassCastException.
     */
    public final Object activity;
    public final int kind;

    public ConfirmDialogClickListener2(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                DrawOnSandActivity drawOnSandActivity = (DrawOnSandActivity)this.activity;
                Objects.requireNonNull(drawOnSandActivity);
                // Both stacks are reached through the class, so they outlive this activity and are
                // emptied before it finishes.
                DrawOnSandActivity.redoStack.clear();
                DrawOnSandActivity.undoStack.clear();
                drawOnSandActivity.sandDrawing.clearDrawing();
                drawOnSandActivity.finish();
                break;
            default:
                GuessActivity guessActivity = (GuessActivity)this.activity;
                Toast.makeText(guessActivity, guessActivity.getString(R.string.ad_loading), Toast.LENGTH_LONG).show();
                guessActivity.adManager.loadAd();
        }
    }
}
