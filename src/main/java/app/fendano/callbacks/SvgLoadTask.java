/*
 * Runnable that replaces a recommended photo with a sticker in the magic drawing activity. It
 * hides the photo view and shows the tutorial nav when an SVG URL is known. It then adds the given
 * bitmap as a sticker with no border or icons. The activity is reached through the listener's
 * parent.outer chain.
 */
package app.fendano.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jaltevo.fendano.tuya.bean.DrawRecommendBean;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity.RecommendRunnable.DrawAnimationListener;

import com.xiaopo.flying.sticker.DrawableSticker;

/**
 * 隐藏图片并将推荐图片作为贴纸添加的任务类
 */
public final class SvgLoadTask implements Runnable 
{
    public final DrawAnimationListener listener;
    public final ImageView imageView;
    public final DrawRecommendBean bean;
    /**
     * Becomes the sticker's image; the ImageView's own content is not used.
     */
    public final Bitmap bitmap;

    public SvgLoadTask(DrawAnimationListener drawAnimationListener, ImageView photoView, DrawRecommendBean drawRecommendBean, Bitmap origin) {
        this.listener = drawAnimationListener;
        this.imageView = photoView;
        this.bean = drawRecommendBean;
        this.bitmap = origin;
    }

    @Override
    public final void run() {
        DrawAnimationListener drawAnimationListener = this.listener;
        ImageView photoView = this.imageView;
        DrawRecommendBean drawRecommendBean = this.bean;
        Bitmap bitmap = this.bitmap;
        DrawAnimationListener animationListener = drawAnimationListener;
        // The photo is hidden before the sticker takes its place on screen.
        photoView.setVisibility(View.GONE);
        // A non-empty SVG URL on the bean replaces the activity's svgUrl. Otherwise an svgUrl kept
        // from before still shows the nav. If both are empty, the nav's visibility is left as it
        // was.
        if (!TextUtils.isEmpty(drawRecommendBean.getSvgUrl())) {
            animationListener.parent.outer.tutorialNav.setVisibility(View.VISIBLE);
            animationListener.parent.outer.svgUrl = drawRecommendBean.getSvgUrl();
        } else if (!TextUtils.isEmpty(animationListener.parent.outer.svgUrl)) {
            animationListener.parent.outer.tutorialNav.setVisibility(View.VISIBLE);
        }
        // Wrapping with the activity's resources lets BitmapDrawable scale for the screen density.
        DrawableSticker stickerImageSticker = new DrawableSticker(new BitmapDrawable(animationListener.parent.outer.getResources(), bitmap));
        drawRecommendBean.getPhoto();
        animationListener.parent.outer.mStickerView.addSticker(stickerImageSticker);
        animationListener.parent.outer.mStickerView.setShowBorder(false);
        animationListener.parent.outer.mStickerView.setShowIcons(false);
        // invalidate comes last so one redraw shows the sticker with border and icons already
        // turned off.
        animationListener.parent.outer.mStickerView.invalidate();
    }
}
