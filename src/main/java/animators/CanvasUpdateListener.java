package animators;

import android.animation.ValueAnimator;

import com.jaltevo.onedraw.view.GameCanvasView;

/**
 * Pulses the selected vertex of the one-stroke board: each frame sets its radius and redraws.
 */
public final class CanvasUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final GameCanvasView view;

    public CanvasUpdateListener(GameCanvasView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.selectedRadius = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
