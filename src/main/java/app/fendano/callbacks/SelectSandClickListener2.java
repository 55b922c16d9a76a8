/*
 * Click handler for SelectSandActivity: kind 0 acts like the back button, and every other kind
 * selects sand 0.
 */
package app.fendano.callbacks;

import android.view.View;

import com.jaltevo.fendano.tuya.ui.SelectSandActivity;

public final class SelectSandClickListener2 implements View.OnClickListener {
    public final int kind;
    public final SelectSandActivity activity;

    public SelectSandClickListener2(SelectSandActivity selectSandActivity, int kind) {
        this.kind = kind;
        this.activity = selectSandActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any non-zero kind, not only 1, selects sand 0.
        if (this.kind != 0) {
            this.activity.selectSand(0);
            return;
        }
        this.activity.onBackPressed();
    }
}
