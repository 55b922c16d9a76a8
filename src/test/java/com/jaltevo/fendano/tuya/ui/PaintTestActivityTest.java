/*
 * Drives the paint demo screen under Robolectric with native graphics, so strokes are actually
 * drawn into the view's bitmap and single pixels can be read back. The test finds the paint view
 * as the third child of the content layout and checks that a pen stroke leaves a black pixel. It
 * then taps the layout's second child and checks that the same stroke now leaves that pixel fully
 * transparent.
 */
package com.jaltevo.fendano.tuya.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintTestActivityTest {
    /**
     * All four events share one timestamp and run from x=20 to x=100 at a fixed y, so the pixel
     * read at x=40 lies inside the first segment, from 20 to 60.
     */
    private static void stroke(PaintTestActivity.PaintView view, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y, 0));
    }

    @Test
    public void penDrawsAndEraserClears() {
        PaintTestActivity activity = Robolectric.setupActivity(PaintTestActivity.class);
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) root.getChildAt(0);
        // Index 2 assumes two controls come before the canvas in the layout, so reordering the
        // layout breaks this cast.
        PaintTestActivity.PaintView view = (PaintTestActivity.PaintView) layout.getChildAt(2);

        stroke(view, 50);
        assertEquals(Color.BLACK, view.bitmap.getPixel(40, 50));

        layout.getChildAt(1).performClick();
        stroke(view, 50);
        assertEquals(0, Color.alpha(view.bitmap.getPixel(40, 50)));
    }
}
