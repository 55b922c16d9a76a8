/*
 * Glide target that puts a loaded bitmap into the ImageView it was built with and then makes the
 * activity's adsContainer view visible. onLoadCleared does nothing, so the ImageView is not reset
 * when Glide clears the request.
 */
package app.fendano.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.jaltevo.fendano.tuya.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class MagicBitmapTarget extends CustomTarget<Bitmap> {
    public final com.jaltevo.fendano.tuya.ui.MagicDrawActivity activity;
    public final android.widget.ImageView imageView;
    
    public MagicBitmapTarget(com.jaltevo.fendano.tuya.ui.MagicDrawActivity activity, android.widget.ImageView imageView) {
        super();
        this.activity = activity;
        this.imageView = imageView;
    }
    
    @java.lang.Override()
    public void onResourceReady(@androidx.annotation.NonNull()
    Bitmap resource, @androidx.annotation.Nullable()
    Transition<? super Bitmap> transitionFactory) {
        Bitmap bitmap = resource;
        // The container is shown only after a non-null bitmap has been set, so it never appears
        // next to an empty image.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            activity.findViewById(R.id.adsContainer).setVisibility(View.VISIBLE);
        }
    }
    
    @java.lang.Override()
    public void onLoadCleared(@androidx.annotation.Nullable()
    android.graphics.drawable.Drawable placeholder) {
    }
}
