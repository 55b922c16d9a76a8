package app.util2;

import android.content.Intent;

import app.base.BaseActivity;
import z5.PermissionHandler;

/**
 * Opens the system picker for images of mimeType once the permissions are granted; the picked
 * image comes back to the activity's onActivityResult under requestCode.
 */
public final class ImagePickerAction implements PermissionHandler {
    public final BaseActivity activity;
    public final String title;
    public final int maxCount;
    public final int requestCode;
    public final String mimeType;

    public ImagePickerAction(BaseActivity activity, String title, int maxCount, int requestCode, String mimeType) {
        this.activity = activity;
        this.title = title;
        this.maxCount = maxCount;
        this.requestCode = requestCode;
        this.mimeType = mimeType;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(Intent.createChooser(intent, title), requestCode);
    }

    @Override
    public void onGranted() {
        start();
    }

    @Override
    public void onDenied() {
    }

    @Override
    public boolean onNeverAskAgain() {
        return false;
    }
}
