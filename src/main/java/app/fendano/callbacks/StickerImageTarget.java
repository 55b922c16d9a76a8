/*
 * Glide target that turns a loaded bitmap into a sticker and adds it to the drawing screen's
 * sticker view. The bean's category picks the sticker kind, and a bitmap that never arrives adds
 * nothing.
 */
package app.fendano.callbacks;

import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.TextSticker;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltevo.fendano.tuya.bean.StickerBean;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

public class StickerImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public final MagicDrawActivity activity;
    public final StickerBean bean;

    public StickerImageTarget(MagicDrawActivity activity, StickerBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resourceObj, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        Bitmap resource = resourceObj;
        if(resource != null) {
            // Category "3" builds a TextSticker. Every other category builds a DrawableSticker.
            if("3".equals(bean.getCategory())) {
                // The bitmap becomes the text sticker's drawable, and the maximum text size is
                // capped at 14 before any text is set.
                TextSticker textSticker = new TextSticker(activity.getContext(), new BitmapDrawable(activity.getResources(), resource));
                textSticker.setMaxTextSize(14.0f);
                bean.getUrl();
                // The sticker joins the view first; its placeholder text is then set and resized
                // to fit the drawable.
                activity.mStickerView.addSticker(textSticker);
                textSticker.setText("点击输入文字");
                textSticker.resizeText();
            }
            else {
                // Any category other than "3", including a null category, takes this branch.
                DrawableSticker imageSticker = new DrawableSticker(new BitmapDrawable(activity.getResources(), resource));
                bean.getUrl();
                activity.mStickerView.addSticker(imageSticker);
            }
        }
    }

    /**
     * No cleanup is done, so an added sticker keeps its drawable after Glide clears the request.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
