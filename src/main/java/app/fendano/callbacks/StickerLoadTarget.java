/*
 * Glide target that wraps a loaded bitmap in a BitmapDrawable and adds it to DrawOnSandActivity's
 * sticker view. Stickers of category "3" become text stickers with that image behind a placeholder
 * text; all others become plain image stickers.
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
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

public class StickerLoadTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public final DrawOnSandActivity activity;
    public final StickerBean sticker;

    public StickerLoadTarget(DrawOnSandActivity activity, StickerBean sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    /**
     * Nothing is done on clear; stickers already added keep their drawable and the bitmap inside
     * it.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        Bitmap bitmap = resource;
        if (bitmap != null) {
            // The category test below calls equals on the literal, so a null category does not
            // throw and selects the image-sticker branch.
            Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
            // category "3" stickers carry editable text
            if ("3".equals(sticker.getCategory())) {
                TextSticker textSticker = new TextSticker(activity.getContext(), drawable);
                // The text size cap is set before the sticker is added, so resizeText later fits
                // the placeholder within 14.
                textSticker.setMaxTextSize(14.0f);
                sticker.getUrl();
                activity.stickerView.addSticker(textSticker);
                // The placeholder text and resizeText() are applied after the sticker is added to the view.
                textSticker.setText("点击输入文字");
                textSticker.resizeText();
            } else {
                DrawableSticker imageSticker = new DrawableSticker(drawable);
                sticker.getUrl();
                activity.stickerView.addSticker(imageSticker);
            }
        }
    }
}
