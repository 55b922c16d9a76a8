/*
 * Turns seek bar progress into a brush width for the sand drawing activity. It shows the width in
 * the size label and pushes it into the drawing view's stroke and eraser paints. Only
 * onProgressChanged acts; the touch start and stop callbacks are empty.
 */
package app.fendano.callbacks;

import android.widget.SeekBar;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.widget.SandDrawing;

/**
 * 画笔大小监听器
 */
public class BrushSizeListener implements SeekBar.OnSeekBarChangeListener
{
	/**
	 * Multiplier from seek bar steps to pixels of brush width.
	 */
	public final float scale;
	public final DrawOnSandActivity activity;

	public BrushSizeListener(DrawOnSandActivity activity, float scale) {
		this.activity = activity;
		this.scale = scale;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The cast truncates after scaling. For example, base 10, scale 2.5 and progress 7 give 10
		// + (int) 17.5 = 27.
		this.activity.brushSize = this.activity.baseBrushSize + (int) (((float) progress) * scale);
		this.activity.sizeText.setText("" + this.activity.brushSize);
		final SandDrawing drawView = this.activity.sandDrawing;
		int size = drawView.brushSize = this.activity.brushSize;
		// Called after the view's brushSize is assigned, so the spacing update sees the new width.
		drawView.updateStepSpacing();
		float w = (float) size;
		drawView.strokePaint.setStrokeWidth(w);
		drawView.eraserPaint.setStrokeWidth(w);
		drawView.brushPending = true;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
