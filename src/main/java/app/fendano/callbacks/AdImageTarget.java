/*
 * Glide target that receives a loaded ad bitmap and puts it into the given image view. It then
 * shows the activity's ads container, so the container becomes visible only once an image has
 * arrived.
 */
package app.fendano.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

public class AdImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public final DrawOnSandActivity activity;
    public final ImageView view;

    public AdImageTarget(DrawOnSandActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resourceObj, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        Bitmap resource = resourceObj;
        if(resource != null) {
            // The bitmap is set before the container is revealed. A load that never delivers a
            // bitmap never reaches this code, so the container keeps whatever visibility it had.
            this.view.setImageBitmap(resource);
            (this.activity.findViewById(R.id.adsContainer)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing is undone when Glide clears the request, so the image view is left holding the last
     * bitmap it was given.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
