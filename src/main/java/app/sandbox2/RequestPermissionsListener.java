/*
 * On a dialog button press, asks the system for the permissions given at construction with request
 * code 102, and the answer reaches the activity's onRequestPermissionsResult.
 */
package app.sandbox2;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.jaltevo.simulate.SandBoxActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RequestPermissionsListener implements DialogInterface.OnClickListener {
    public final SandBoxActivity activity;
    public final String[] permissions;

    public RequestPermissionsListener(SandBoxActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SandBoxActivity activity = this.activity;
        String[] permissions = this.permissions;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null activity or permission array throws NullPointerException before any request is
        // made.
        Intrinsics.checkNotNullParameter(permissions, "$permissions");
        ActivityCompat.requestPermissions(activity, permissions, 102);
    }
}
