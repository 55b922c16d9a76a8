/*
 * Handles two clicks on the sand selection screen. Action 0 opens a small drop-down popup holding
 * a privacy entry; any other value hides the activity's panel.
 */
package app.fendano.callbacks;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.SelectSandActivity;

import java.util.Objects;

public final class SelectSandPopupListener implements View.OnClickListener {

    public final int action;
    public final SelectSandActivity activity;

    public SelectSandPopupListener(SelectSandActivity selectSandActivity, int action) {
        this.action = action;
        this.activity = selectSandActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        switch (i) {
            case 0:
                Activity activity = this.activity;
                Objects.requireNonNull(activity);
                PopupWindow popupWindow = new PopupWindow(activity);
                // A background drawable is set together with setOutsideTouchable(true) and
                // focusability, so touches outside the popup can close it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                View inflate = activity.getLayoutInflater().inflate(R.layout.pop_window, null);
                // The privacy entry's listener gets the popup so it can act on this window.
                inflate.findViewById(R.id.privacy).setOnClickListener(new SandClickListener2(activity, popupWindow, 1));
                popupWindow.setContentView(inflate);
                popupWindow.setFocusable(true);
                // -2 is WRAP_CONTENT, so the popup sizes itself to the inflated layout in both
                // directions.
                popupWindow.setWindowLayoutMode(-2, -2);
                popupWindow.setOutsideTouchable(true);
                // Anchored under the clicked view with no horizontal shift and 20 px of vertical
                // offset.
                popupWindow.showAsDropDown(view, 0, 20);
                return;
            default:
                SelectSandActivity selectSandActivity = this.activity;
                // 8 is the value of View.GONE.
                selectSandActivity.setPanelVisibility(8);
                return;
        }
    }
}
