/*
 * Renders the parsed SVG once into a Picture. A 3-second ValueAnimator moves revealed from 0 to 1
 * and invalidates on each update, and onDraw fits the picture centred in the view, clipped to the
 * top revealed fraction of its height.
 */
package com.jaltevo.widget.animatesvg;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.util.AttributeSet;
import android.view.View;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

/** Shows an SVG drawing being drawn: it is revealed from top to bottom, again on reset. */
public class AnimatedSvgView extends View {
    private Picture picture;
    private float revealed;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(3000);

    public AnimatedSvgView(Context context) {
        this(context, null);
    }

    public AnimatedSvgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.addUpdateListener(a -> {
            revealed = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    /** Loads the SVG text and starts drawing it. */
    public void setSvg(String svgText) throws SVGParseException {
        // A parse failure throws SVGParseException before the current picture is replaced.
        picture = SVG.getFromString(svgText).renderToPicture();
        reset();
    }

    public void reset() {
        // Cancelling first restarts the reveal from 0, even in the middle of an animation.
        animator.cancel();
        revealed = 0f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before setSvg, or for a picture with zero width or height, which the
        // scale would divide by.
        if (picture == null || picture.getWidth() == 0 || picture.getHeight() == 0) return;
        float scale = Math.min(getWidth() / (float) picture.getWidth(), getHeight() / (float) picture.getHeight());
        canvas.save();
        canvas.translate((getWidth() - picture.getWidth() * scale) / 2, (getHeight() - picture.getHeight() * scale) / 2);
        canvas.scale(scale, scale);
        // The clip is in picture units: at revealed 0.5 a picture 400 high shows its rows 0 to
        // 200.
        canvas.clipRect(0, 0, picture.getWidth(), picture.getHeight() * revealed);
        canvas.drawPicture(picture);
        canvas.restore();
    }
}
