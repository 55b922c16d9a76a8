/*
 * Dialog button handler that asks again for its stored permissions on its ProfileFragment,
 * ignoring which dialog or button fired it.
 */
package app.works;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class PermissionRetryListener implements DialogInterface.OnClickListener {

    public final ProfileFragment owner;

    public final String[] permissions;

    public PermissionRetryListener(ProfileFragment owner, String[] permissions) {
        this.owner = owner;
        this.permissions = permissions;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Fragment fragment = owner;
        String[] permissionList = permissions;

        // The results return to the owner's onRequestPermissionsResult under request code 102.
        fragment.requestPermissions(permissionList, 102);
    }
}
