/*
 * Countdown callbacks for the magic-draw close control: labels the remaining time in whole seconds
 * and switches the text when the countdown ends.
 */
package app.fendano.callbacks;

import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

import java.util.Objects;

import app.countdown.CountdownListener;

public class MagicDrawProgressListener implements CountdownListener {

    public final MagicDrawActivity activity;

    @Override // app.countdown.CountdownListener
    public void onFinish() {
        this.activity.closeText.setText("关闭");
        Objects.requireNonNull(this.activity);
    }

    public MagicDrawProgressListener(MagicDrawActivity magicDrawActivity) {
        this.activity = magicDrawActivity;
    }

    @Override // app.countdown.CountdownListener
    public String formatTime(long millis) {
        // Float division then ceiling rounds any part-second up. 1500 ms gives 1.5, then 2, then
        // "2s"; 0 gives "0s".
        return String.valueOf((int) Math.ceil(millis / 1000.0F)) + "s";
    }
}
