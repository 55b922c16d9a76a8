/*
 * When the animation ends, hides the activity's sprite view, resets it and stops every stream its
 * sound player started, so the picture and sound stop together.
 */
package app.fendano.callbacks;

import android.view.View;

import app.guide.AnimationListenerAdapter;

public class MagicAnimationEndListener extends AnimationListenerAdapter {
    public final com.jaltevo.fendano.tuya.ui.MagicDrawActivity activity;
    
    public MagicAnimationEndListener(com.jaltevo.fendano.tuya.ui.MagicDrawActivity activity) {
        super();
        this.activity = activity;
    }
    
    @java.lang.Override()
    public void onAnimationEnd(android.view.animation.Animation animation) {
        activity.spriteView.setVisibility(View.GONE);
        activity.spriteView.reset();
        activity.soundPlayer.stopAll();
    }
}
