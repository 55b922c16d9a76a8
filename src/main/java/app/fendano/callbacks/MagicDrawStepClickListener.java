/*
 * Handles MagicDrawActivity clicks by kind. Kind 0 moves the tutorial back one step and updates
 * the step buttons, kind 1 hides the copy view, and any other value loads the SVG template when a
 * source URL is present. Kind 0 undoes MagicDrawNavClickListener's kind 0, and both read and write
 * the activity's currentStep.
 */
package app.fendano.callbacks;

import android.text.TextUtils;
import android.view.View;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.DrawRecommendBean;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

// click
public final class MagicDrawStepClickListener implements View.OnClickListener {
    public final int kind;
    public final MagicDrawActivity activity;

    public MagicDrawStepClickListener(MagicDrawActivity magicDrawActivity, int kind) {
        this.kind = kind;
        this.activity = magicDrawActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        // Starts as View.GONE and switches to View.VISIBLE only when the new step is above 0.
        int i2 = View.GONE;
        if (i != 0) {
            if (i == 1) {
                this.activity.copyView.setVisibility(View.GONE);
                return;
            }
            MagicDrawActivity magicDrawActivity = this.activity;
            String str = magicDrawActivity.hintUrl;
            // loadSvgTemplate runs if hintUrl is non-empty. Otherwise it runs if there is a
            // current recommendation with a non-empty SVG URL. With neither, the click does
            // nothing.
            if (TextUtils.isEmpty(str)) {
                DrawRecommendBean drawRecommendBean = magicDrawActivity.currentRecommend;
                if (drawRecommendBean == null || TextUtils.isEmpty(drawRecommendBean.getSvgUrl())) {
                    return;
                }
                magicDrawActivity.loadSvgTemplate();
                return;
            }
            magicDrawActivity.loadSvgTemplate();
        } else {
            MagicDrawActivity magicDrawActivity2 = this.activity;
            int i3 = magicDrawActivity2.currentStep;
            // Step 0 is the floor. Landing on 0 hides prev, and any other step shows
            // next. For example, 2→1 shows next and 1→0 hides prev.
            if (i3 > 0) {
                int i4 = i3 - 1;
                magicDrawActivity2.currentStep = i4;
                View stepButton;
                if (i4 == 0) {
                    stepButton = magicDrawActivity2.findViewById(R.id.prev);
                } else {
                    stepButton = magicDrawActivity2.findViewById(R.id.next);
                    i2 = View.VISIBLE;
                }
                stepButton.setVisibility(i2);
                magicDrawActivity2.drawView.setStep(magicDrawActivity2.currentStep);
            }
            // The menu collapses even at step 0, when the step does not change.
            magicDrawActivity2.collapseMenu();
        }
    }
}
