/*
 * Handles the back step button and the eraser button of the sand drawing screen. Action 0 moves
 * the replay one step back. Any other code saves the current drawing mode and switches to the
 * eraser, which SandToolClickListener later undoes.
 */
package app.fendano.callbacks;

import android.view.View;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

public final class ToolbarClickListener implements View.OnClickListener {
    public final DrawOnSandActivity activity;

    public final int action;

    public ToolbarClickListener(DrawOnSandActivity activity, int action) {
        this.action = action;

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0: {
                int step = activity.currentStep;
                // Step 0 is the first step, so clicking back from it does nothing.
                if (step > 0) {
                    --step;
                    activity.currentStep = step;
                    // Landing on step 0 hides prev, and any later step shows next: going from 1 to
                    // 0 hides prev, going from 3 to 2 shows next.
                    View prevButton = activity.findViewById(step == 0 ? R.id.prev : R.id.next);
                    prevButton.setVisibility(step == 0 ? View.GONE : View.VISIBLE);
                    activity.sandDrawing.setStep(step);
                }
                break;
            }

            default: {
                // Remember the current mode, then switch to the eraser
                activity.modeBeforeEraser = activity.sandDrawing.getMode();
                activity.eraserButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.eraser_press, 0, 0);
                activity.setEraserActive(true);
                activity.bucketButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bucket_normal, 0, 0);
                activity.sandDrawing.setMode(1);
                break;
            }
        }

    }
}
