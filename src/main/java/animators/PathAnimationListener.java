package animators;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;

import com.jaltevo.onedraw.view.GameCanvasView;

/**
 * Traces a hint edge: each frame copies the measured path up to the animated length into the
 * overlay path and redraws.
 */
public final class PathAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final PathMeasure measure;
    public final Path path;
    public final GameCanvasView view;

    public PathAnimationListener(PathMeasure measure, Path path, GameCanvasView view) {
        this.measure = measure;
        this.path = path;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        measure.getSegment(0.0f, (Float) animation.getAnimatedValue(), path, true);
        view.invalidate();
    }
}
