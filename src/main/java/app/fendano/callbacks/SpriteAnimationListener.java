/*
 * Syncs the magic draw screen with the frames of a sprite animation. From frame 12 to frame 62 it
 * feeds the draw view a cycling wave mask while the wave sprite runs. At the first frame at or
 * past 26 it starts slide-out animations for the sticker view and, when it is visible, for the
 * template tip, each with its own completion listener. The exitAnimStarted flag on the activity
 * makes that exit sequence run once.
 */
package app.fendano.callbacks;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.widget.sprite.SpriteView;

import app.sprite.SpriteListener;

public class SpriteAnimationListener implements SpriteListener {
    public final MagicDrawActivity activity;
    public SpriteAnimationListener(MagicDrawActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart(@NonNull SpriteView spriteView) {

    }

    @Override
    public void onFrame(@NonNull SpriteView spriteView, int index) {
        // The mask index (index - 11) % length cycles through waveMasks: with 8 masks, frame 12
        // uses mask 1 and frame 20 wraps back to mask 1. A null slot sends no new mask.
        if (index > 11 && index < 63) {
            if (activity.waveSprite.running && activity.waveMasks[(index - 11) % activity.waveMasks.length] != null) {
                activity.drawView.setWaveBitmap(activity.waveMasks[(index - 11) % activity.waveMasks.length]);
            }
        }

        // Frame 26 lies inside the wave range, so the exit animations and the wave updates overlap
        // from frame 26 to frame 62.
        if (index >= 26 && !activity.exitAnimStarted) {
            activity.exitAnimStarted = true;

            if (activity.mStickerView != null) {
                // The border and icons are hidden so they are not drawn while the stickers slide
                // out.
                activity.mStickerView.setShowBorder(false);
                activity.mStickerView.setShowIcons(false);
                activity.mStickerView.invalidate();
            }

            Animation exitAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_out_right);
            exitAnimation.setFillAfter(false);
            activity.mStickerView.startAnimation(exitAnimation);

            // Set the listener to monitor the animation
            exitAnimation.setAnimationListener(new MagicAnimationListener(activity));

            // A separate Animation instance is loaded for the tip view, so each view gets its own
            // listener.
            Animation exitAnimation2 = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_out_right);
            exitAnimation2.setFillAfter(false);
            if (activity.templateTipContainer.getVisibility() == View.VISIBLE) {
                activity.templateTipContainer.startAnimation(exitAnimation2);
                // Set the listener to monitor the animation
                exitAnimation2.setAnimationListener(new MagicDrawAnimationListener(activity));
            }
        }
    }

    @Override
    public void onEnd(@NonNull SpriteView spriteView) {

    }
}
