/*
 * Handles the forward step button and the tool buttons of the sand drawing screen. Action 0
 * advances the replay by one step. Any other code either leaves the eraser mode that
 * ToolbarClickListener entered or forwards the click to the activity's tool handler.
 */
package app.fendano.callbacks;

import android.view.View;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

public final class SandToolClickListener implements View.OnClickListener {

    public final int action;
    public final DrawOnSandActivity activity;

    public SandToolClickListener(DrawOnSandActivity activity, int action) {
        this.action = action;

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Steps run from 0 to getStepCount() - 1; with no steps, lastStep is -1 and
                // nothing moves.
                int lastStep = activity.sandDrawing.getStepCount() - 1;
                int step = activity.currentStep;
                if (step < lastStep) {
                    step++;
                    activity.currentStep = step;
                    // Reaching the last step hides the next button, and any earlier step shows
                    // prev. With 5 steps, going from 3 to 4 hides next, and going from 1 to 2
                    // shows prev.
                    View nextButton = activity.findViewById(step == lastStep ? R.id.next : R.id.prev);
                    nextButton.setVisibility(step == lastStep ? View.GONE : View.VISIBLE);
                    activity.sandDrawing.setStep(step);
                }
                break;
            }
            default: {
                // -1 means the eraser is not active
                if (activity.modeBeforeEraser != -1) {
                    // The marker is reset before restoreMode runs, so the next click on this
                    // button reaches onToolClick.
                    activity.modeBeforeEraser = -1;
                    activity.restoreMode();
                } else {
                    activity.onToolClick(view);
                }
            }
        }
    }
}
