/*
 * Fills in the guide tip for the brush-mode step on the sand drawing screen. It sets the tip text
 * and shows only the ivArrow2 pointer. It also wires the skip button so that the next guide page
 * opens.
 */
package app.fendano.callbacks;

import app.guide.core.GuideStep;

import app.guide.GuideCallback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

public class ColorModeGuideStep implements GuideCallback {

    /**
     * The skip handler reads this activity to build the next guide page.
     */
    public final DrawOnSandActivity activity;

    @Override
    public void bind(View tipView, GuideStep step) {
        TextView notice = tipView.findViewById(R.id.tvTip);
        notice.setText("选择有意思的画笔模式");

        ImageView skip = tipView.findViewById(R.id.btnSkip);
        // The same tip view ids carry four arrows, so each one is set explicitly to leave only
        // ivArrow2 visible.
        tipView.findViewById(R.id.ivUpArrow).setVisibility(View.GONE);
        tipView.findViewById(R.id.ivArrow).setVisibility(View.GONE);
        tipView.findViewById(R.id.ivArrow2).setVisibility(View.VISIBLE);
        tipView.findViewById(R.id.ivArrowPen).setVisibility(View.GONE);

        // Kind 0 makes MultiClickListener remove this step and then show the page that highlights
        // the activity's anchorView.
        skip.setOnClickListener(new MultiClickListener(this, step, 0));
    }

    public ColorModeGuideStep(DrawOnSandActivity activity) {
        this.activity = activity;
    }
}
