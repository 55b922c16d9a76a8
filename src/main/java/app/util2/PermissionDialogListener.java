/*
 * A dialog button listener that, for any button, requests the stored permissions with request code
 * 110, so the activity's permission result handling has to look for that code.
 */
package app.util2;

import android.app.Activity;
import android.content.DialogInterface;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String[] permissions;

    public PermissionDialogListener(Activity activity, String[] strArr) {
        this.activity = activity;
        this.permissions = strArr;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.requestPermissions(this.permissions, 110);
    }
}
