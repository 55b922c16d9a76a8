/*
 * Dialog button handler with two actions chosen by kind: kind 0 wipes the magic drawing, both
 * history stacks and the canvas, and any other kind shares the preview activity's image. The
 * pressed button index is not read, so the action is the same for whichever button this listener
 * is attached to.
 */
package app.fendano.callbacks;

import android.content.DialogInterface;

import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.fendano.tuya.ui.PhotoPreviewActivity;

import app.base.BaseActivity;
import app.util2.ImageStorage;

import java.util.Objects;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogClickListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.owner = baseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                final MagicDrawActivity magicDrawActivity = (MagicDrawActivity) this.owner;
                Objects.requireNonNull(magicDrawActivity);
                // The stacks are static, so this empties the class-level history before the view
                // itself is reset and redrawn.
                MagicDrawActivity.redoStack.clear();
                MagicDrawActivity.undoStack.clear();
                magicDrawActivity.drawView.reset();
                magicDrawActivity.drawView.invalidate();
                return;
            default:
                final PhotoPreviewActivity photoPreviewActivity = (PhotoPreviewActivity) this.owner;
                photoPreviewActivity.shareImage(photoPreviewActivity, ImageStorage.findImageUri(photoPreviewActivity, photoPreviewActivity.imagePath));
                return;
        }
    }
}
