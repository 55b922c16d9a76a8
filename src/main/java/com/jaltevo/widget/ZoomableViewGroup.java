/*
 * Moves its first child only through scale and translation properties, never by laying it out
 * again. A ScaleGestureDetector sees every touch event and sets the scale, while single-finger
 * moves shift the translation by the distance since the last event. lastX and lastY hold that last
 * position and are renewed on down, move and pointer-up events.
 */
package com.jaltevo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/** Holds one child that two fingers zoom and one finger pans; reset puts it back. */
public class ZoomableViewGroup extends FrameLayout {
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public ZoomableViewGroup(Context context) {
        this(context, null);
    }

    public ZoomableViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                View child = getChildAt(0);
                // The scale is multiplied by the gesture's factor and held to 0.5–5: at 4.5 a
                // factor of 1.2 gives 5.4, clamped to 5.
                float scale = Math.max(0.5f, Math.min(5f, child.getScaleX() * detector.getScaleFactor()));
                child.setScaleX(scale);
                child.setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no child, every touch is declined.
        if (getChildCount() == 0) return false;
        scaleDetector.onTouchEvent(event);
        View child = getChildAt(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning pauses during a pinch or while several fingers are down, but the last
                // position still updates, so the next pan does not jump.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    child.setTranslationX(child.getTranslationX() + event.getX() - lastX);
                    child.setTranslationY(child.getTranslationY() + event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the remaining finger becomes the reference: if pointer
                // index 0 lifts, index 1 is used, otherwise index 0.
                int rest = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(rest);
                lastY = event.getY(rest);
                break;
        }
        // Always consumes the event, so this group keeps receiving the rest of the gesture.
        return true;
    }

    public void reset() {
        if (getChildCount() == 0) return;
        View child = getChildAt(0);
        child.setScaleX(1f);
        child.setScaleY(1f);
        child.setTranslationX(0f);
        child.setTranslationY(0f);
    }
}
