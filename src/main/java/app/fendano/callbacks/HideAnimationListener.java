/*
 * When the attached animation ends, removes the sprite view from layout and resets it. It also
 * stops every sound in the activity's sound player, so no audio outlives the hidden sprite.
 */
package app.fendano.callbacks;

import app.guide.AnimationListenerAdapter;

import android.view.View;
import android.view.animation.Animation;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

public class HideAnimationListener extends AnimationListenerAdapter {
    public final DrawOnSandActivity activity;
    public HideAnimationListener(DrawOnSandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.spriteView.setVisibility(View.GONE);
        activity.spriteView.reset();
        activity.soundPlayer.stopAll();
    }
}
