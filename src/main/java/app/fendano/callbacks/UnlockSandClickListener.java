/*
 * Click handler for sand choices on SelectSandActivity. Kind 0 is gated: if the default shared
 * preferences hold true under "GET_LAVA" it selects 9 right away; otherwise it asks in a dialog
 * whether to unlock. Any other kind selects 1 with no check.
 */
package app.fendano.callbacks;

import android.preference.PreferenceManager;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.SelectSandActivity;

import androidx.appcompat.app.AlertDialog;

public final class UnlockSandClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final com.jaltevo.fendano.tuya.ui.SelectSandActivity activity;
    
    public UnlockSandClickListener(com.jaltevo.fendano.tuya.ui.SelectSandActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }
    
    @java.lang.Override()
    public final void onClick(android.view.View it) {
        switch (kind) {
            case 0: {
                SelectSandActivity activity = this.activity;
                // The flag defaults to false, so while the key was never written the unlock dialog
                // is shown instead of selecting.
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("GET_LAVA", false)) {
                    activity.selectSand(9);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.unlock_sand);
                    // "No" gets the shared NO_OP_CANCEL listener, so declining only closes the
                    // dialog.
                    builder.setNegativeButton(R.string.no, DialogNoOpListener.NO_OP_CANCEL);
                    // "Yes" hands the activity to a DialogClickListener3 with kind 2; this dialog
                    // doesn't select the sand itself.
                    builder.setPositiveButton(R.string.yes, new DialogClickListener3(activity, 2));
                    builder.show();
                }
                return;
            }
            default:
                activity.selectSand(1);
                return;
        }
    }
}
