/*
 * Asks for camera and media permissions before opening the image picker. If all are held, the
 * picker starts at once. Otherwise the picker action is stored in the activity's permissionHandler
 * field and the system request is made with code 1.
 */
package app.util2;

import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;

import app.base.BaseActivity;
import app.permission.PermissionUtils;

public final class PermissionRequester {

    public static final void requestImagePermissions(BaseActivity activity, String imageName) {
        String readPermission;
        String secondPermission;
        // Android 13 split storage access into per-media permissions, so the set changes with the
        // OS version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            readPermission = "android.permission.READ_MEDIA_IMAGES";
            secondPermission = "android.permission.READ_MEDIA_VIDEO";
        } else {
            readPermission = "android.permission.READ_EXTERNAL_STORAGE";
            secondPermission = "android.permission.WRITE_EXTERNAL_STORAGE";
        }
        String[] permissions = { "android.permission.CAMERA", readPermission, secondPermission };

        ImagePickerAction pickAction = new ImagePickerAction(activity, imageName,
                1, 100, "image/*");
        if (PermissionUtils.INSTANCE.hasPermissions(activity, Arrays.copyOf(permissions, permissions.length))) {
            pickAction.start();
        } else {
            activity.permissionHandler = pickAction;
            // The system shows the prompt asynchronously; the picker does not start from this
            // method in this branch.
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
    }
}
