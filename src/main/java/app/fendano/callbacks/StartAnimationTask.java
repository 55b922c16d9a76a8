/*
 * Runnable that shows and resets the activity's sprite view, then starts a view animation loaded
 * from animResId with a HideAnimationListener attached. A sound plays first unless flag is -1.
 */
package app.fendano.callbacks;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

/**
 * 启动动画任务类
 */
public final class StartAnimationTask implements Runnable 
{
    public final DrawOnSandActivity activity;
    /**
     * -1 suppresses the sound; any other value plays it.
     */
    public final int flag;
    public final int animResId;

    public StartAnimationTask(DrawOnSandActivity activity, int flag, int animResId) {
        this.activity = activity;
        this.flag = flag;
        this.animResId = animResId;
    }

    @Override
    public final void run() {
        DrawOnSandActivity drawOnSandActivity = this.activity;
        int orientation = this.flag;
        int animResId = this.animResId;
        
        if (orientation != -1) {
            drawOnSandActivity.soundPlayer.playSound(false);
        }
        
        // The view is made visible and reset before the animation is attached and started.
        drawOnSandActivity.spriteView.setVisibility(View.VISIBLE);
        drawOnSandActivity.spriteView.reset();
        final Animation animation = AnimationUtils.loadAnimation(drawOnSandActivity.getContext(), animResId);
        animation.setAnimationListener(new HideAnimationListener(drawOnSandActivity));
        drawOnSandActivity.spriteView.startAnimation(animation);
    }
}
