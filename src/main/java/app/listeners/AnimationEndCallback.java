/*
 * Handles the end of a game screen's GIF animation: the callback detaches itself from the drawable
 * and hides the screen's cover image. ResourceLoadListener builds it with the GIF it receives and
 * the screen, then registers it on that same GifDrawable.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import app.binding.DetailBinding;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.jaltevo.guess.ui.GuessGameActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndCallback extends Animatable2Compat.AnimationCallback {
        /**
         * The drawable this callback unregisters from when the animation ends; may be null.
         */
        public final GifDrawable resource;
        public final GuessGameActivity activity;

        @Override
        public void onAnimationStart(Drawable drawable){
            super.onAnimationStart(drawable);
        }

        @Override
        public void onAnimationEnd(Drawable drawable) {
            super.onAnimationEnd(drawable);
            GifDrawable gifResource = this.resource;
            // Removing itself stops this callback from firing again on later runs. A null resource
            // skips the removal.
            if (gifResource != null){
                gifResource.unregisterAnimationCallback(this);
            }

            // Throws if the screen's binding has not been set yet, and does so after the
            // unregistering step has already run.
            DetailBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            View coverImage = binding.coverImage;
            Intrinsics.checkNotNullExpressionValue(coverImage, "binding.animView");
            // GONE, so the cover also stops taking layout space.
            coverImage.setVisibility(View.GONE);
        }


        public AnimationEndCallback(GifDrawable resource, GuessGameActivity activity) {
            super();
            this.resource = resource;
            this.activity = activity;
        }

    }
