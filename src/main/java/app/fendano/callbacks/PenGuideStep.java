/*
 * Fills in the guide tip for the brush step on the sand drawing screen. It sets the tip text,
 * leaves only the ivArrowPen pointer visible, reapplies the current brush and wires skip to open
 * the next guide page.
 */
package app.fendano.callbacks;

import app.guide.core.GuideStep;

import app.guide.GuideCallback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

public class PenGuideStep implements GuideCallback {

    public final DrawOnSandActivity activity;

    @Override
    public void bind(View tipView, GuideStep step) {
        TextView notice = tipView.findViewById(R.id.tvTip);
        notice.setText("选择不同的画笔");

        ImageView skip = tipView.findViewById(R.id.btnSkip);
        tipView.findViewById(R.id.ivUpArrow).setVisibility(View.GONE);
        tipView.findViewById(R.id.ivArrow).setVisibility(View.GONE);
        tipView.findViewById(R.id.ivArrow2).setVisibility(View.GONE);
        tipView.findViewById(R.id.ivArrowPen).setVisibility(View.VISIBLE);

        // Passes the activity's own brush back through applyBrush each time this tip is bound.
        activity.applyBrush(activity.brush);

        // Skip is handled by DialogClickListener2 with kind 0, which opens the next guide page.
        skip.setOnClickListener(new DialogClickListener2(this, step, 0));
    }

    public PenGuideStep(DrawOnSandActivity activity) {
        this.activity = activity;
    }
}
