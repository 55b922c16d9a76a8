/*
 * Handles the image-source choice dialog for magic drawing. A click either starts a camera capture
 * or a gallery pick for a result, or dismisses the dialog.
 */
package app.fendano.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

public class MagicDrawImagePickListener implements DialogInterface.OnClickListener {

    public final MagicDrawActivity activity;
    public final CharSequence[] sequences;

    public MagicDrawImagePickListener(MagicDrawActivity magicDrawActivity, CharSequence[] charSequenceArr) {
        this.activity = magicDrawActivity;
        this.sequences = charSequenceArr;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // Options are matched by label text rather than position, so the array must hold these
        // exact strings. An unmatched label does nothing. Request code 0 marks a camera capture
        // and 1 a gallery pick.
        if (this.sequences[i].equals("拍照")) {
            this.activity.startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 0);
        } else if (this.sequences[i].equals("从相册选择")) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.PICK");
            this.activity.startActivityForResult(Intent.createChooser(intent, "从相册选择"), 1);
        } else if (this.sequences[i].equals("取消")) {
            dialogInterface.dismiss();
        }
    }
}
