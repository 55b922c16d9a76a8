package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import app.binding.DetailBinding;

import com.jaltevo.guess.ui.GuessGameActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * At the end of the animation, this detaches itself from the resource's callback list and hides
 * the cover image.
 */
public final class AnimationEndCallback extends Animatable2Compat.AnimationCallback {
        public final o1.c_2 resource;
        public final GuessGameActivity activity;

        @Override
        public void onAnimationStart(Drawable drawable){
            super.onAnimationStart(drawable);
        }

        @Override
        public void onAnimationEnd(Drawable drawable) {
            super.onAnimationEnd(drawable);
            List<Animatable2Compat.AnimationCallback> callbacks;
            o1.c_2 gifResource = this.resource;
            // Removing itself stops this callback from firing again on later runs. Either a null
            // resource or a null list skips the removal.
            if (gifResource != null && (callbacks = gifResource.o) != null){
                callbacks.remove(this);
            }

            DetailBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            View coverImage = binding.coverImage;
            Intrinsics.checkNotNullExpressionValue(coverImage, "binding.animView");
            // 8 is View.GONE, so the cover also stops taking layout space.
            coverImage.setVisibility(8);
        }


        public AnimationEndCallback(o1.c_2 resource, GuessGameActivity activity) {
            super();
            this.resource = resource;
            this.activity = activity;
        }

    }
