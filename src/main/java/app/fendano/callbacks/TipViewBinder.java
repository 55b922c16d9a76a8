/*
 * Fills in the tip layout for one guide step: it sets a fixed tip text, leaves only the up arrow
 * visible and makes the skip button hand the step to a DismissClickListener. The constructor keeps
 * no state, so one binder can be used for any step.
 */
package app.fendano.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltevo.fendano.tuya.R;

import app.guide.GuideCallback;

public class TipViewBinder implements GuideCallback {
    
    /**
     * The activity argument is neither stored nor used.
     */
    public TipViewBinder(com.jaltevo.fendano.tuya.ui.DrawOnSandActivity activity) {
        super();
    }
    
    @java.lang.Override()
    public void bind(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.NotNull()
    app.guide.core.GuideStep step) {
        ((TextView) view.findViewById(R.id.tvTip)).setText("\u70b9\u51fb\u8fd9\u91cc\u51b2\u6389\u6d82\u9e26");
        ImageView skipButton = (ImageView) view.findViewById(R.id.btnSkip);
        // Of the four arrow views only ivUpArrow stays visible; the other three are set to GONE so
        // they take no space.
        view.findViewById(R.id.ivUpArrow).setVisibility(View.VISIBLE);
        view.findViewById(R.id.ivArrow).setVisibility(View.GONE);
        view.findViewById(R.id.ivArrow2).setVisibility(View.GONE);
        view.findViewById(R.id.ivArrowPen).setVisibility(View.GONE);
        // Skipping passes the step on to a DismissClickListener with kind 0.
        skipButton.setOnClickListener(new DismissClickListener(step, 0));
    }
}
