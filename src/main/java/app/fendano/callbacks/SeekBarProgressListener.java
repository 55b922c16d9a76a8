/*
 * Maps the brush-size seek bar to a brush size on the magic draw screen, keeping the activity's
 * value and its draw view's value equal.
 */
package app.fendano.callbacks;

import android.widget.SeekBar;

import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

public class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {

    public final MagicDrawActivity activity;
    public final float scale;

    public SeekBarProgressListener(MagicDrawActivity activity, float scale) {
        this.activity = activity;
        this.scale = scale;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A linear mapping up from minDrawSize that truncates the scaled part: min 10, progress 25
        // and scale 1.5 give 10 + 37 = 47.
        activity.brushSize = activity.minDrawSize + (int) (progress * scale);
        activity.drawView.brushSize = activity.brushSize;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
