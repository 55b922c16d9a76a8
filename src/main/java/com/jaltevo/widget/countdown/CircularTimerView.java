/*
 * Draws a light full-circle track and, over it, an arc from the top whose sweep is progress·360°,
 * with text centred inside. setup builds a CountDownTimer whose ticks set the text from the
 * listener and the progress as the elapsed fraction. setup only creates countDownTimer, so the
 * caller must still start it.
 */
package com.jaltevo.widget.countdown;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import app.countdown.CountdownListener;

/**
 * A ring that fills as a countdown runs, with the remaining time (as the listener formats it) in
 * its middle; the listener's onFinish runs at the end.
 */
public class CircularTimerView extends View {
    public CountDownTimer countDownTimer;
    private float progress;
    private String text = "";
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircularTimerView(Context context) {
        this(context, null);
    }

    public CircularTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setStyle(Paint.Style.STROKE);
        track.setColor(Color.LTGRAY);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.rgb(0xE0, 0xA2, 0x4A));
        label.setColor(Color.DKGRAY);
        label.setTextAlign(Paint.Align.CENTER);
        // The text size follows the user's font scale through scaledDensity.
        label.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Counts totalSeconds down, ticking every intervalSeconds, on a ring strokeWidthDp wide. */
    public void setup(CountdownListener listener, long totalSeconds, int strokeWidthDp, long intervalSeconds) {
        float width = strokeWidthDp * getResources().getDisplayMetrics().density;
        track.setStrokeWidth(width);
        ring.setStrokeWidth(width);
        // Seconds become milliseconds for CountDownTimer: 60 s is 60000 ms.
        long total = totalSeconds * 1000;
        countDownTimer = new CountDownTimer(total, intervalSeconds * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                text = listener.formatTime(millisUntilFinished);
                // Elapsed fraction: with 60000 ms in total and 15000 left, progress is 1 - 0.25 =
                // 0.75, three quarters of the ring.
                setProgress(1f - millisUntilFinished / (float) total);
            }

            @Override
            public void onFinish() {
                // The text is cleared and the ring filled before the listener hears of the finish.
                text = "";
                setProgress(1f);
                listener.onFinish();
            }
        };
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the ring inside the view, because a stroke is centred
        // on the arc's bounds.
        float inset = ring.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, track);
        // -90 degrees is twelve o'clock, and the sweep grows clockwise from there.
        canvas.drawArc(bounds, -90, 360 * progress, false, ring);
        // A baseline of (height - ascent - descent) / 2 centres the text vertically: ascent is
        // negative, so this is the middle shifted down by half the glyph height.
        canvas.drawText(text, getWidth() / 2f, (getHeight() - label.ascent() - label.descent()) / 2f, label);
    }
}
