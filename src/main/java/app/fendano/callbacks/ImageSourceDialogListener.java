/*
 * Handles a tap in the image source list by comparing the tapped label with three fixed strings.
 * The camera label starts an image capture, the album label opens a chooser for picking any image
 * type, and the cancel label closes the dialog; any other label does nothing.
 */
package app.fendano.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

public class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    public final DrawOnSandActivity activity;
    public final CharSequence[] items;

    public ImageSourceDialogListener(DrawOnSandActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (items[which].equals("拍照")) {
            // Request code 0 for the camera and 1 for the album are what the activity's
            // onActivityResult receives to tell the two sources apart.
            this.activity.startActivityForResult(
                new Intent("android.media.action.IMAGE_CAPTURE"),
                0
            );
            return;
        }

        if(items[which].equals("从相册选择")) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.PICK");
            this.activity.startActivityForResult(
                Intent.createChooser(intent, "从相册选择"),
                1
            );
            return;
        }

        if(items[which].equals("取消")) {
            dialog.dismiss();
        }
    }
}
