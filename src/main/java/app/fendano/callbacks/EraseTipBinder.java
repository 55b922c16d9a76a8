/*
 * Fills one guide overlay step with a fixed tip text and leaves only the upward arrow visible out
 * of the four arrow views. It gives the skip button a DismissClickListener holding the step with
 * kind 1.
 */
package app.fendano.callbacks;

import app.guide.core.GuideStep;

import app.guide.GuideCallback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

public class EraseTipBinder implements GuideCallback {
    /**
     * The activity argument is dropped; the binder keeps no state.
     */
    public EraseTipBinder(MagicDrawActivity activity) {}

    @Override
    public void bind(View guideView, GuideStep guideStep) {
        ((TextView)guideView.findViewById(R.id.tvTip)).setText("点击这里冲掉涂鸦");
        ImageView ivSkip = guideView.findViewById(R.id.btnSkip);
        guideView.findViewById(R.id.ivUpArrow).setVisibility(View.VISIBLE);
        guideView.findViewById(R.id.ivArrow).setVisibility(View.GONE);
        guideView.findViewById(R.id.ivArrow2).setVisibility(View.GONE);
        guideView.findViewById(R.id.ivArrowPen).setVisibility(View.GONE);
        ivSkip.setOnClickListener(new DismissClickListener(guideStep, 1));
    }
}
