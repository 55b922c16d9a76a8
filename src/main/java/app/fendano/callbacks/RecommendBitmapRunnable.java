/*
 * Task that places a recommended drawing on the sand screen as a sticker. It hides the temporary
 * image view and may reveal the guide. It reaches the activity through the animation listener's
 * parent task, and the bitmap must already be decoded when it runs.
 */
package app.fendano.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jaltevo.fendano.tuya.bean.DrawRecommendBean;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

import java.util.Objects;

import com.xiaopo.flying.sticker.DrawableSticker;

public final class RecommendBitmapRunnable implements Runnable {

    /**
     * All activity access goes through listener.parent.activity, so the listener must belong to a
     * live ShowRecommendTask.
     */
    public final DrawOnSandActivity.ShowRecommendTask.RecommendAnimationListener listener;
    public final ImageView imageView;
    public final DrawRecommendBean recommendBean;
    public final Bitmap bitmap;

    public RecommendBitmapRunnable(DrawOnSandActivity.ShowRecommendTask.RecommendAnimationListener animationListener, ImageView imageView, DrawRecommendBean drawRecommendBean, Bitmap bitmap) {
        this.listener = animationListener;
        this.imageView = imageView;
        this.recommendBean = drawRecommendBean;
        this.bitmap = bitmap;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DrawOnSandActivity.ShowRecommendTask.RecommendAnimationListener animationListener = this.listener;
        ImageView imageView = this.imageView;
        DrawRecommendBean drawRecommendBean = this.recommendBean;
        Bitmap bitmap = this.bitmap;
        Objects.requireNonNull(animationListener);
        // Hides the image view that was shown during the recommendation animation.
        imageView.setVisibility(View.GONE);
        // The guide appears only when the recommendation has no SVG URL of its own but the
        // activity already has one.
        if (TextUtils.isEmpty(drawRecommendBean.getSvgUrl()) && !TextUtils.isEmpty(animationListener.parent.activity.svgUrl)) {
            animationListener.parent.activity.guideView.setVisibility(View.VISIBLE);
        }
        // Wraps the bitmap in a drawable using the activity's resources so it can be added as a
        // movable sticker.
        DrawableSticker stickerImageSticker = new DrawableSticker(new BitmapDrawable(animationListener.parent.activity.getResources(), bitmap));
        drawRecommendBean.getPhoto();
        animationListener.parent.activity.stickerView.addSticker(stickerImageSticker);
        // The sticker is shown without border or control icons, and the view is redrawn straight
        // away.
        animationListener.parent.activity.stickerView.setShowBorder(false);
        animationListener.parent.activity.stickerView.setShowIcons(false);
        animationListener.parent.activity.stickerView.invalidate();
    }
}
