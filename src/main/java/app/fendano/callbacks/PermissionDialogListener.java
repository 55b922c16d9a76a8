/*
 * Dialog button handler that starts a runtime permission request for the stored permission array.
 * With kind 0 the target must be a DrawOnSandActivity and the request uses code 102 through
 * ActivityCompat; any other kind casts the target to BaseFragment and uses code 110. The differing
 * codes let each receiver tell its own result apart.
 */
package app.fendano.callbacks;

import androidx.core.app.ActivityCompat;

import app.base.BaseFragment;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

public final class PermissionDialogListener implements android.content.DialogInterface.OnClickListener {
    public final int kind;
    public final java.lang.Object target;
    public final java.lang.String[] permissions;
    
    public PermissionDialogListener(java.lang.Object target, java.lang.String[] permissions, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.permissions = permissions;
    }
    
    @java.lang.Override()
    public final void onClick(android.content.DialogInterface it, int p1) {
        switch (kind) {
            case 0: {
                DrawOnSandActivity activity = (DrawOnSandActivity) target;
                ActivityCompat.requestPermissions(activity, permissions, 102);
                return;
            }
            default:
                ((BaseFragment) target).requestPermissions(permissions, 110);
                return;
        }
    }
}
