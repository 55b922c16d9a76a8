/*
 * Countdown listener for the sand drawing activity: it formats the remaining time as whole seconds
 * and sets the close label text when the countdown ends.
 */
package app.fendano.callbacks;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

import java.util.Objects;

import app.countdown.CountdownListener;

/**
 * 倒计时功能类
 */
public class CountdownCallback implements CountdownListener
{
	public final DrawOnSandActivity activity;

	public CountdownCallback(DrawOnSandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish()
	{
		activity.closeText.setText("关闭");
		Objects.requireNonNull(activity);
	}

	@Override
	public String formatTime(long millisUntilFinished)
	{
		// Rounds up, so 1500 ms shows "2s" and 1 ms still shows "1s"; only 0 gives "0s".
		return String.valueOf((int) Math.ceil((double) (((float) millisUntilFinished) / ((float) 1000)))) + "s";
	}
}
