/*
 * Routes the system back press to the sand drawing activity's onBackClicked while the callback is
 * enabled; isEnabled is the starting state given to OnBackPressedCallback.
 */
package app.fendano.callbacks;

import androidx.activity.OnBackPressedCallback;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

/**
 * 返回键回调类
 */
public class DrawBackPressedCallback extends OnBackPressedCallback 
{
	public final DrawOnSandActivity activity;
	public DrawBackPressedCallback(DrawOnSandActivity activity, boolean isEnabled) {
		super(isEnabled);
		this.activity = activity;
	}

	@Override
	public void handleOnBackPressed() {
		final DrawOnSandActivity drawActivity = this.activity;
		drawActivity.onBackClicked();
	}
}
