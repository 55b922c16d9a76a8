/*
 * Fills the guide overlay view for one step on the magic drawing screen. It sets the tip text,
 * hides the up arrow and the pen arrow, and wires the skip button to a GuideClickListener of kind
 * 1 built from this binder and the step.
 */
package app.fendano.callbacks;

import app.guide.core.GuideStep;

import app.guide.GuideCallback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

public class MagicDrawGuideBinder implements GuideCallback {
    public final MagicDrawActivity activity;

    public MagicDrawGuideBinder(MagicDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, GuideStep step) {
        ((TextView) view.findViewById(R.id.tvTip)).setText("不知道画什么的时候，可以看看这里");
        ImageView btnSkip = view.findViewById(R.id.btnSkip);
        view.findViewById(R.id.ivUpArrow).setVisibility(View.GONE);
        view.findViewById(R.id.ivArrowPen).setVisibility(View.GONE);

        btnSkip.setOnClickListener(new GuideClickListener(this, step, 1));
    }

}
