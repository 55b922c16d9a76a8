package app.guide;

import android.view.animation.Animation;

/** Stand-in for NewbieGuide's AnimationListenerAdapter: an AnimationListener that does nothing. */
public class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
