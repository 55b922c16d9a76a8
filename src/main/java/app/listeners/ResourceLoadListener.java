/*
 * Glide listener for a game screen's GIF. On success it attaches an AnimationEndCallback and
 * limits playback to one loop; on failure it prints the error.
 */
package app.listeners;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jaltevo.guess.ui.GuessGameActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceLoadListener implements RequestListener<GifDrawable> {
        public final GuessGameActivity activity;

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
            e.printStackTrace(System.err);
            // Returning true tells Glide the failure is handled, so the target's own failure
            // callback is not called.
            return true;
        }

        @Override
        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
            Intrinsics.checkNotNullParameter(resource, "resource");
            AnimationEndCallback listener = new AnimationEndCallback(resource, activity);
            resource.registerAnimationCallback(listener);
            // The intro plays once.
            resource.setLoopCount(1);
            // Returning false lets Glide still deliver the GIF to its target as usual.
            return false;
        }

        public ResourceLoadListener(GuessGameActivity activity) {
            this.activity = activity;
        }
    }
