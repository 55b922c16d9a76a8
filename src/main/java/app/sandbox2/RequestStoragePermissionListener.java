/*
 * On a dialog button press, requests the external storage write permission with request code 102.
 * RequestPermissionsListener uses the same code, so both answers arrive at the same result branch.
 */
package app.sandbox2;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.jaltevo.simulate.SandBoxActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RequestStoragePermissionListener implements DialogInterface.OnClickListener {
    public final SandBoxActivity activity;

    public RequestStoragePermissionListener(SandBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SandBoxActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
    }
}
