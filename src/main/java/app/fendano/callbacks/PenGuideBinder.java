/*
 * Fills the guide overlay for the pen step on the magic drawing screen. It sets the tip text,
 * hides the up arrow and both plain arrows, shows only the pen arrow, and gives the skip button a
 * DialogClickListener2 of kind 1 built from this binder and the step.
 */
package app.fendano.callbacks;

import app.guide.core.GuideStep;

import app.guide.GuideCallback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

public class PenGuideBinder implements GuideCallback {
    public final MagicDrawActivity activity;

    public PenGuideBinder(MagicDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, GuideStep step) {
        ((TextView) view.findViewById(R.id.tvTip)).setText("点击这里可以选择不同的画笔");
        ImageView btnSkip = view.findViewById(R.id.btnSkip);
        // ✅ 隐藏上方箭头
        view.findViewById(R.id.ivUpArrow).setVisibility(View.GONE);

        view.findViewById(R.id.ivArrow).setVisibility(View.GONE);
        view.findViewById(R.id.ivArrow2).setVisibility(View.GONE);
        view.findViewById(R.id.ivArrowPen).setVisibility(View.VISIBLE);

        btnSkip.setOnClickListener(new DialogClickListener2(this, step, 1));
    }

}
