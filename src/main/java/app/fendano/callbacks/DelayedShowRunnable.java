/*
 * Reveals the magic drawing screen's sprite view, starts it and plays the animation from animRes
 * on it. A soundId of -1 skips the sound, and MagicAnimationEndListener receives the animation's
 * events.
 */
package app.fendano.callbacks;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

public final class DelayedShowRunnable implements Runnable {
	public final MagicDrawActivity activity;
	public final int soundId;
	public final int animRes;

	public DelayedShowRunnable(MagicDrawActivity magicDrawActivity, int soundId, int animRes) {
		this.activity = magicDrawActivity;
		this.soundId = soundId;
		this.animRes = animRes;
	}

	@Override // java.lang.Runnable
	public final void run() {
		MagicDrawActivity magicDrawActivity = this.activity;
		int sound = this.soundId;
		int anim = this.animRes;
		// Any soundId other than -1 plays the sound before the sprite is shown.
		if (sound != -1) {
			magicDrawActivity.soundPlayer.playSound(false);
		}
		// The view is made visible before startAnimation; otherwise the animation would run on a
		// hidden view.
		magicDrawActivity.spriteView.setVisibility(View.VISIBLE);
		magicDrawActivity.spriteView.start();
		Animation loadAnimation = AnimationUtils.loadAnimation(
				magicDrawActivity.getContext(), anim);
		loadAnimation.setAnimationListener(
				new MagicAnimationEndListener(magicDrawActivity));
		magicDrawActivity.spriteView.startAnimation(loadAnimation);
	}
}
