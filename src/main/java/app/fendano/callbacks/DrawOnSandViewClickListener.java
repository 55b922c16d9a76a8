/*
 * Click listener for three sand-screen views, with the behaviour chosen by the action code. Action
 * 0 removes the ads container and action 1 hides the tip. Any other value expands the group menu
 * if it is not already showing.
 */
package app.fendano.callbacks;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

public final class DrawOnSandViewClickListener implements View.OnClickListener {

    public final int action;
    public final DrawOnSandActivity activity;

    public DrawOnSandViewClickListener(DrawOnSandActivity drawOnSandActivity, int action) {
        this.action = action;
        this.activity = drawOnSandActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        switch (i) {
            // GONE rather than INVISIBLE, so the ads container gives up its layout space.
            case 0:
                AppCompatActivity appCompatActivity = this.activity;
                appCompatActivity.findViewById(R.id.adsContainer).setVisibility(View.GONE);
                return;
            case 1:
                this.activity.tipView.setVisibility(View.GONE);
                return;
            default:
                // Expands the menu only. Clicking while it is already visible does nothing, so
                // collapsing must happen elsewhere. The arrow switches to its down image when the
                // menu opens.
                DrawOnSandActivity drawOnSandActivity = this.activity;
                if (drawOnSandActivity.findViewById(R.id.groupMenu).getVisibility() != View.VISIBLE) {
                    drawOnSandActivity.arrowView.setImageResource(R.mipmap.arrow_down);
                    drawOnSandActivity.findViewById(R.id.groupMenu).setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
