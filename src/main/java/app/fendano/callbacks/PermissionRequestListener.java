/*
 * Dialog button handler that asks the system for the given permissions on behalf of the
 * sand-drawing activity.
 */
package app.fendano.callbacks;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

import java.util.Objects;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {

    public final DrawOnSandActivity activity;
    public final String[] permissions;

    public PermissionRequestListener(DrawOnSandActivity drawOnSandActivity, String[] strArr) {
        this.activity = drawOnSandActivity;
        this.permissions = strArr;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DrawOnSandActivity drawOnSandActivity = this.activity;
        String[] strArr = this.permissions;
        Objects.requireNonNull(drawOnSandActivity);
        // Results come back to the activity's permission callback tagged with request code 102,
        // which that callback must check.
        ActivityCompat.requestPermissions(drawOnSandActivity, strArr, 102);
    }
}
