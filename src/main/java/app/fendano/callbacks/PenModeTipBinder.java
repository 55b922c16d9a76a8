/*
 * Fills one guide overlay step with a fixed tip text and leaves only the second arrow view visible
 * out of the four. It gives the skip button a MultiClickListener that holds this binder and the
 * step, with kind 1.
 */
package app.fendano.callbacks;

import app.guide.core.GuideStep;

import app.guide.GuideCallback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

public class PenModeTipBinder implements GuideCallback {
    /**
     * Not read anywhere in this class itself.
     */
    public final MagicDrawActivity activity;

    public PenModeTipBinder(MagicDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View guideView, GuideStep guideStep) {
        ((TextView)guideView.findViewById(R.id.tvTip)).setText("点击这里选择有意思的画笔模式");
        ImageView ivSkip = guideView.findViewById(R.id.btnSkip);
        // Exactly one arrow stays visible, so the other three are set to GONE each time a step is
        // bound.
        guideView.findViewById(R.id.ivUpArrow).setVisibility(View.GONE);
        guideView.findViewById(R.id.ivArrow).setVisibility(View.GONE);
        guideView.findViewById(R.id.ivArrow2).setVisibility(View.VISIBLE);
        guideView.findViewById(R.id.ivArrowPen).setVisibility(View.GONE);
        ivSkip.setOnClickListener(new MultiClickListener(this, guideStep, 1));
    }
}
