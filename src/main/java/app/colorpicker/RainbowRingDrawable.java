/*
 * Draws a hue wheel filling the largest circle centred in the drawable's bounds, and never draws
 * the wrapped bitmap's pixels. Each draw call rebuilds both shaders from the current bounds. A
 * sweep gradient cycles red, magenta, blue, cyan, green, yellow and back to red around the centre.
 * A radial gradient fades from opaque white at the centre to transparent at the rim and is painted
 * on top, so colours wash toward white near the middle.
 */
package app.colorpicker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RainbowRingDrawable extends BitmapDrawable {

    public final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint radialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RainbowRingDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int width = getBounds().width();
        int height = getBounds().height();
        float cx = width * .5f;
        float cy = height * .5f;
        // The radius is half the shorter side, so the circle always fits the bounds: 200x100
        // bounds give centre (100,50) and radius 50.
        float r = Math.min(width, height) * .5f;

        final SweepGradient sweepGradient = new SweepGradient(cx, cy,
                new int[]{Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED},
                new float[]{.000f, .166f, .333f, .499f, .666f, .833f, .999f});
        sweepPaint.setShader(sweepGradient);
        final RadialGradient radialGradient = new RadialGradient(cx, cy, r,
                Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP
        );
        radialPaint.setShader(radialGradient);
        canvas.drawCircle(cx, cy, r, sweepPaint);
        canvas.drawCircle(cx, cy, r, radialPaint);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners outside the circle are left unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        sweepPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        sweepPaint.setColorFilter(colorFilter);
    }
}
