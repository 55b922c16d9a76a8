/*
 * Acts only when an animation ends on the MagicDrawActivity: the activity's sticker view loses all
 * its stickers and gets full opacity back. The start and repeat callbacks are left empty, so
 * nothing happens while the animation runs.
 */
package app.fendano.callbacks;

import com.xiaopo.flying.sticker.StickerView;


public class MagicAnimationListener implements android.view.animation.Animation.AnimationListener {
    public final com.jaltevo.fendano.tuya.ui.MagicDrawActivity activity;
    
    public MagicAnimationListener(com.jaltevo.fendano.tuya.ui.MagicDrawActivity activity) {
        super();
        this.activity = activity;
    }
    
    @java.lang.Override()
    public void onAnimationStart(@org.jetbrains.annotations.NotNull()
    android.view.animation.Animation animation) {
    }
    
    @java.lang.Override()
    public void onAnimationRepeat(@org.jetbrains.annotations.NotNull()
    android.view.animation.Animation animation) {
    }
    
    @java.lang.Override()
    public void onAnimationEnd(@org.jetbrains.annotations.NotNull()
    android.view.animation.Animation animation) {
        // clear all stickers and restore the view
        StickerView stickerView = activity.mStickerView;
        // removeAllStickers releases the current sticker and redraws the view so the change shows.
        stickerView.removeAllStickers();
        // Alpha goes back to 1 whatever value the view had, so stickers added later are drawn
        // fully opaque.
        activity.mStickerView.setAlpha(1.0F);
    }
}
