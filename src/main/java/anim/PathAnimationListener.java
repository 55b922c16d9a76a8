/*
 * Each frame rebuilds anim as the first N px of src, N being the animated Float, then invalidates
 * view so it redraws.
 */
package anim;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

/**
 * Grows anim to the first (animated value) px of src, across all its contours, and redraws view.
 */
public class PathAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final Path src;
    public final Path anim;

    public PathAnimationListener(View view, Path src, Path anim) {
        this.view = view;
        this.src = src;
        this.anim = anim;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float left = (Float) animation.getAnimatedValue();
        anim.reset();
        PathMeasure measure = new PathMeasure(src, false);
        // With contours of 100 and 50 px and N = 120, the first contour is copied whole, left
        // drops to 20, and then 20 px of the second follow.
        do {
            float len = measure.getLength();
            measure.getSegment(0, Math.min(left, len), anim, true);
            left -= len;
        } while (left > 0 && measure.nextContour());
        view.invalidate();
    }
}
