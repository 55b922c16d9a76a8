/*
 * Toggles the sand screen's menu panel. Action 0 closes it and re-enables the drawing tools. Any
 * other value opens it and hides the menu button.
 */
package app.fendano.callbacks;

import android.view.View;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

public final class DrawOnSandVisibilityClickListener implements View.OnClickListener {

    public final int action;
    public final DrawOnSandActivity activity;

    public DrawOnSandVisibilityClickListener(DrawOnSandActivity drawOnSandActivity, int action) {
        this.action = action;
        this.activity = drawOnSandActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        switch (i) {
            case 0:
                // Closing does not make the menu button visible again; only the tools and panel
                // change here.
                DrawOnSandActivity drawOnSandActivity = this.activity;
                drawOnSandActivity.setToolsEnabled(true);
                drawOnSandActivity.menuPanel.setVisibility(View.GONE);
                return;
            default:
                DrawOnSandActivity drawOnSandActivity2 = this.activity;
                drawOnSandActivity2.menuPanel.setVisibility(View.VISIBLE);
                drawOnSandActivity2.menuButton.setVisibility(View.GONE);
                return;
        }
    }
}
