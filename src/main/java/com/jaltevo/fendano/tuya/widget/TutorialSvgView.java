/*
 * Draws a list of parsed SVG paths progressively. Paths up to currentPathIndex are drawn: the path
 * at the index uses the highlight paint, earlier paths use the normal paint, and deleteLine paths
 * use the dashed paint instead. Callers move the index with nextPath, previousPath or
 * setCurrentPathIndex, and each change invalidates. setPaths swaps the list and restarts at 0. The
 * handler and TutorialTicker are public so that callers can post the ticker.
 */
package com.jaltevo.fendano.tuya.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.runtime.internal.StabilityInferred;

import app.decor.TutorialTicker;
import app.util2.SvgParser;

import java.util.Collections;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class TutorialSvgView extends AppCompatImageView {
    public final Paint normalPaint;
    public final Paint currentPaint;
    public final Paint dashedPaint;
    /**
     * Starts as an empty list, so onDraw draws nothing before setPaths is called.
     */
    public List<? extends SvgParser.SvgPath> paths;
    /**
     * nextPath and previousPath keep it between 0 and paths.size(). At size, every path is drawn
     * in the normal or dashed paint and none is highlighted.
     */
    public int currentPathIndex;
    /**
     * Not read in this class; TutorialDrawDialog sets it to true before posting the ticker.
     */
    public boolean enabled;
    public final Handler handler;
    public final TutorialTicker animationRunnable;

    @Override
    public void onDraw(Canvas canvas) {
        int index = 0;

        // Draw every path up to the current one; the current one is highlighted, dashed items use the dashed paint.
        for (int size = this.paths.size(); index < size; ++index) {
            // Stops at the current index, so later paths stay hidden.
            if (index > this.currentPathIndex) {
                break;
            }

            Paint paint = index == currentPathIndex ? this.currentPaint : this.normalPaint;
            if (this.paths.get(index) != null) {
                SvgParser.SvgPath item = this.paths.get(index);
                // The dashed paint overrides the highlight, even for the current path.
                if (item != null && item.deleteLine) {
                    paint = this.dashedPaint;
                }

                SvgParser.SvgPath pathItem = this.paths.get(index);
                if (pathItem != null) {
                    Path path = pathItem.path;
                    if (path != null) {
                        canvas.drawPath(path, paint);
                    }
                }
            }
        }
    }

    /**
     * Returns the new index, which stops growing at paths.size(). With 3 paths, successive calls
     * return 1, 2, 3, 3.
     */
    public final int nextPath() {
        if (currentPathIndex < paths.size()) {
            currentPathIndex += 1;
            invalidate();
        }
        return currentPathIndex;
    }

    /**
     * Returns -1 when already at 0, otherwise the new index. For example, from 2 it returns 1.
     */
    public final int previousPath() {
        int index = -1;
        if (currentPathIndex > 0) {
            currentPathIndex -= 1;
            invalidate();
            index = currentPathIndex;
        }
        return index;
    }

    public final int getCurrentPathIndex() {
        return currentPathIndex;
    }

    /**
     * null is ignored. Other values are stored without a range check.
     */
    public final void setCurrentPathIndex(Integer index) {
        if (index != null) {
            currentPathIndex = index;
            invalidate();
        }
    }

    public final void setPaths(List<? extends SvgParser.SvgPath> newPaths) {
        paths = newPaths;
        currentPathIndex = 0;
        invalidate();
    }

    /**
     * All three paints have stroke width 3. Two are fill paints for earlier and current paths, and
     * the third is a stroke paint with a 10-on, 5-off dash for deleteLine paths.
     */
    public TutorialSvgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint paint = new Paint();
        paint.setColor(-16777216);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(3f);
        normalPaint = paint;
        Paint highlightPaint = new Paint();
        highlightPaint.setColor(-65536);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setStrokeWidth(3f);
        currentPaint = highlightPaint;
        Paint dashPaint = new Paint();
        dashPaint.setColor(-7829368);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(3f);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10.0F, 5.0F},
                0.0F));
        dashedPaint = dashPaint;
        paths = Collections.emptyList();
        // Bound to the main looper, so posted ticks run on the UI thread, where invalidate is
        // called.
        handler = new Handler(Looper.getMainLooper());
        animationRunnable = new TutorialTicker(this);
    }
}
