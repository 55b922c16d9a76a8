/*
 * Animation listener that hides the magic-draw template tip when its animation ends. Start and
 * repeat events are ignored.
 */
package app.fendano.callbacks;

import android.view.View;
import android.view.animation.Animation;

import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

public class MagicDrawAnimationListener implements Animation.AnimationListener {

    public final MagicDrawActivity activity;

    public MagicDrawAnimationListener(MagicDrawActivity magicDrawActivity) {
        this.activity = magicDrawActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // GONE removes the tip container from layout once the animation finishes, rather than
        // leaving blank space.
        this.activity.templateTipContainer.setVisibility(View.GONE);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
