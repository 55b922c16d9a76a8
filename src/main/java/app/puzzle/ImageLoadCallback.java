/*
 * A Glide target for the puzzle picture: once the bitmap has loaded, it is shown in the given view
 * and the activity is told to build its pieces.
 */
package app.puzzle;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaltevo.puzzle.PuzzleActivity;

/**
 * Receives the downloaded puzzle picture, shows it and cuts it into pieces.
 */
public final class ImageLoadCallback extends CustomTarget<Bitmap> {
    public final PuzzleActivity activity;
    public final ImageView imageView;

    public ImageLoadCallback(PuzzleActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The picture is shown first, then buildPieces is called with the activity.
        imageView.setImageBitmap(resource);
        PuzzleActivity.buildPieces(activity);
    }

    /**
     * Left empty, so a cleared load leaves the view's current picture in place.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
