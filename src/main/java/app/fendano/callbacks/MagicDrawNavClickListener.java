/*
 * Handles three MagicDrawActivity navigation clicks by kind. Kind 0 moves the tutorial forward one
 * step and updates the step buttons. Kind 1 hides the tutorial bar and shows the bottom bar. Any
 * other value hides the reset control and resets the canvas scale.
 */
package app.fendano.callbacks;

import android.view.View;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

public final class MagicDrawNavClickListener implements View.OnClickListener {
    public final int kind;
    public final MagicDrawActivity activity;

    public MagicDrawNavClickListener(MagicDrawActivity magicDrawActivity, int kind) {
        this.kind = kind;
        this.activity = magicDrawActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        // i2 starts as 8, the value of View.GONE, and becomes 0 (View.VISIBLE) only when prev
        // should show.
        int i2 = 8;
        if (i != 0) {
            if (i == 1) {
                MagicDrawActivity magicDrawActivity = this.activity;
                magicDrawActivity.setBottomBarVisible(Boolean.TRUE);
                magicDrawActivity.tutorialNav.setVisibility(View.GONE);
                return;
            }
            MagicDrawActivity magicDrawActivity2 = this.activity;
            magicDrawActivity2.canvasResetView.setVisibility(View.GONE);
            magicDrawActivity2.drawView.resetCanvasScale();
            return;
        }
        MagicDrawActivity magicDrawActivity3 = this.activity;
        int stepCount = magicDrawActivity3.drawView.getStepCount();
        int i3 = magicDrawActivity3.currentStep;
        // Steps run from 0 to stepCount - 1, so at the last step nothing moves. With stepCount 3,
        // going from 0 to 1 shows prev, and going from 1 to 2 hides next.
        if (i3 < stepCount - 1) {
            int i4 = i3 + 1;
            magicDrawActivity3.currentStep = i4;
            View stepButton;
            if (i4 == stepCount - 1) {
                stepButton = magicDrawActivity3.findViewById(R.id.next);
            } else {
                stepButton = magicDrawActivity3.findViewById(R.id.prev);
                i2 = 0;
            }
            stepButton.setVisibility(i2);
            magicDrawActivity3.drawView.setStep(magicDrawActivity3.currentStep);
        }
        // Runs on every kind-0 click, including when the tutorial is already at the last step.
        magicDrawActivity3.collapseMenu();
    }
}
