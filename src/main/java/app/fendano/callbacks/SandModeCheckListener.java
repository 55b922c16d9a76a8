/*
 * Switches a drawing screen into and out of a canvas-scaling mode from a compound button. Kind 0
 * drives DrawOnSandActivity and any other kind drives MagicDrawActivity, with the same steps on
 * each. Checking saves the current drawing mode into the activity's lastMode, hides the tool, side
 * and bottom bars and the reset-scale control, shows the scale tip and sets mode 4. Unchecking
 * reverses this and restores lastMode, so checked and unchecked calls must alternate: two checks
 * in a row would save 4 as lastMode, and unchecking would then keep the canvas in scale mode.
 */
package app.fendano.callbacks;

import android.view.View;
import android.widget.CompoundButton;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.fendano.tuya.widget.SandDrawing;

import app.base.BaseActivity;
import app.decor.SandPainterView;

public final class SandModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public SandModeCheckListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.owner = baseActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                DrawOnSandActivity drawOnSandActivity = (DrawOnSandActivity) this.owner;
                if (isChecked) {
                    // Saved before mode 4 is written below; reversing the order would store 4 and
                    // lose the mode to return to.
                    drawOnSandActivity.lastMode = drawOnSandActivity.sandDrawing.getMode();
                    // Checking hides the bars and the reset
                    // button and shows the scale tip.
                    drawOnSandActivity.toolBar.setVisibility(View.GONE);
                    drawOnSandActivity.resetScaleButton.setVisibility(View.GONE);
                    drawOnSandActivity.bottomBar.setVisibility(View.GONE);
                    drawOnSandActivity.findViewById(R.id.canvas_scale_tip).setVisibility(View.VISIBLE);
                    drawOnSandActivity.sideBar.setVisibility(View.GONE);
                    // mode 4 lets the canvas be scaled instead of drawn on
                    SandDrawing drawing = drawOnSandActivity.sandDrawing;
                    drawing.mode = 4;
                    drawing.invalidate();
                    return;
                }
                drawOnSandActivity.toolBar.setVisibility(View.VISIBLE);
                drawOnSandActivity.bottomBar.setVisibility(View.VISIBLE);
                drawOnSandActivity.sideBar.setVisibility(View.VISIBLE);
                drawOnSandActivity.sandDrawing.setMode(drawOnSandActivity.lastMode);
                drawOnSandActivity.findViewById(R.id.canvas_scale_tip).setVisibility(View.GONE);
                // The reset control reappears only if the canvas is still zoomed: a scale of 1.5
                // shows it and exactly 1.0 hides it. The test is exact, so a scale of 0.9999 still
                // shows it.
                if (drawOnSandActivity.sandDrawing.getCanvasScale() != 1.0f) {
                    drawOnSandActivity.resetScaleButton.setVisibility(View.VISIBLE);
                    return;
                } else {
                    drawOnSandActivity.resetScaleButton.setVisibility(View.GONE);
                    return;
                }
            default:
                MagicDrawActivity magicDrawActivity = (MagicDrawActivity) this.owner;
                if (isChecked) {
                    // Same save-before-switch order as kind 0, here reading the drawing view's
                    // mode.
                    magicDrawActivity.lastMode = magicDrawActivity.drawView.getMode();
                    magicDrawActivity.findViewById(R.id.toolbar).setVisibility(View.GONE);
                    magicDrawActivity.canvasResetView.setVisibility(View.GONE);
                    magicDrawActivity.bottomOptions.setVisibility(View.GONE);
                    magicDrawActivity.findViewById(R.id.canvas_scale_tip).setVisibility(View.VISIBLE);
                    magicDrawActivity.findViewById(R.id.side_bar).setVisibility(View.GONE);
                    // mode 4 lets the canvas be scaled instead of drawn on
                    SandPainterView painterView = magicDrawActivity.drawView;
                    painterView.mode = 4;
                    painterView.invalidate();
                    return;
                }
                magicDrawActivity.findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
                magicDrawActivity.bottomOptions.setVisibility(View.VISIBLE);
                magicDrawActivity.findViewById(R.id.side_bar).setVisibility(View.VISIBLE);
                magicDrawActivity.drawView.setMode(magicDrawActivity.lastMode);
                magicDrawActivity.findViewById(R.id.canvas_scale_tip).setVisibility(View.GONE);
                // The same exact 1.0 test as in kind 0 decides whether the canvas reset view is
                // shown.
                if (magicDrawActivity.drawView.getCanvasScale() != 1.0f) {
                    magicDrawActivity.canvasResetView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    magicDrawActivity.canvasResetView.setVisibility(View.GONE);
                    return;
                }
        }
    }
}
