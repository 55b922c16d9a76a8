/*
 * Draws one fixed vector icon onto an Android Canvas at any requested size, using path data
 * hard-coded in a 0 to 960 coordinate space. draw fits a 48-unit square viewport into the given
 * width and height and centres it. It then maps path coordinates into that viewport through a
 * scale matrix and a fixed 0.05 canvas scale. All drawing state (two Paints, one Path, one Matrix
 * and the current scale) is static and reused on every call, and applyPaintFlags rebuilds the
 * paints between shapes. setColorTint and clearColorTint change a shared color filter that
 * applyPaintFlags attaches to both paints.
 */
package com.jaltevo.fendano.tuya.bean;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class SvgObject {

    /**
     * Shared by every call; applyPaintFlags resets both, so a shape only gets the settings applied
     * between the latest reset and its drawPath calls.
     */
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static final Matrix matrix = new Matrix();
    /**
     * The fit factor from the most recent draw call, and 0 before the first; applyPaintFlags reads
     * it for flag 5.
     */
    private static float scale;

    /**
     * Public and static, so a tint set anywhere applies to all later draws until cleared; null
     * means the paints get no filter.
     */
    public static ColorFilter colorFilter = null;

    /**
     * Drops the shared filter; the paints lose it at their next applyPaintFlags, which draw calls
     * before its first shape.
     */
    public static void clearColorTint(int resId) {
        colorFilter = null;
    }

    /**
     * Draws with zero extra offset, centred in width by height at the canvas's current origin.
     */
    public static void draw(Canvas canvas, int width, int height) {
        draw(canvas, width, height, 0, 0);
    }

    public static void draw(Canvas canvas, int width, int height, int dx, int dy) {

        // The tighter side wins: width 96 and height 144 give 2 and 3, so scale is 2 and the icon
        // occupies 96 by 96 pixels.
        float scaleWidth = width / 48f;
        float scaleHeight = height / 48f;
        scale = Math.min(scaleWidth, scaleHeight);

        // Resets both paints and attaches the current colorFilter before anything is drawn.
        applyPaintFlags();
        // Outer save, closed by the final restore, so the translate and scale below do not leak
        // into the caller's canvas.
        canvas.save();

        // center the 48x48 viewport inside the given area
        float viewportWidth = 48f * scale;
        float viewportHeight = 48f * scale;
        int canvasWidth = width;
        int canvasHeight = height;
        // With the example above, the viewport is 96 by 96, so tx = (96 - 96) / 2 = 0 and ty =
        // (144 - 96) / 2 = 24; dx and dy then shift the whole icon.
        float tx = (canvasWidth - viewportWidth) / 2f;
        float ty = (canvasHeight - viewportHeight) / 2f;
        canvas.translate(tx + dx, ty + dy);

        // Together with the 0.05 canvas scale, a path coordinate of 960 lands at 960 * 0.05 *
        // scale = 48 * scale, the far edge of the viewport.
        matrix.reset();
        matrix.setScale(scale, scale);

        // Inner save, closed by the restore just before the last applyPaintFlags call.
        canvas.save();
        // The stroke color has zero alpha, so the stroke pass adds no visible outline and the
        // fills make up the image.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // Applies to every shape below; each path is already multiplied by matrix before it
        // reaches this scaled canvas.
        canvas.scale(0.05f, 0.05f);

        canvas.save();
        fillPaint.setColor(Color.parseColor("#E0EBFE"));
        // The shared path must be reset before each shape; transform changes it in place, so any
        // leftover contours would be scaled a second time and drawn again.
        path.reset();
        path.moveTo(709.79f, 477.25f);
        path.cubicTo(688.22f, 427.84f, 639.49f,
                403.33f, 600.93f,
                422.53f);
        path.cubicTo(562.4f, 441.73f, 548.64f,
                497.34f, 570.21f,
                546.75f);
        path.cubicTo(591.78f, 596.16f, 640.51f,
                620.67f, 679.07f,
                601.47f);
        path.cubicTo(717.6f, 582.27f, 731.36f,
                526.66f, 709.79f,
                477.25f);

        path.moveTo(314.21f, 477.25f);
        path.cubicTo(335.78f, 427.84f, 384.51f,
                403.33f, 423.07f,
                422.53f);
        path.cubicTo(461.6f, 441.73f, 475.36f,
                497.34f, 453.79f,
                546.75f);
        path.cubicTo(432.22f, 596.16f, 383.49f,
                620.67f, 344.93f,
                601.47f);
        path.cubicTo(306.4f, 582.27f, 292.64f,
                526.66f, 314.21f,
                477.25f);
        // Rewrites the path's points from icon coordinates into scaled units.
        path.transform(matrix);
        // Fill first, then stroke on top, the same order every shape here uses.
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();

        // Resets both paints, which drops the fill color set above; the flags restore the
        // transparent stroke, butt cap, miter join and miter limit.
        applyPaintFlags(2, 4, 0, 5);
        fillPaint.setColor(Color.parseColor("#E0EBFE"));

        canvas.save();
        // This shape fills with this color, the last one set before its drawPath.
        fillPaint.setColor(Color.parseColor("#5465CF"));
        path.reset();
        path.moveTo(628.86f, 400.0f);
        path.cubicTo(616.54f, 400.0f, 604.74f,
                402.75f, 593.82f,
                408.22f);
        path.cubicTo(547.81f, 431.14f, 530.66f,
                496.13f, 555.52f,
                553.18f);
        path.cubicTo(574.3f, 596.19f, 611.84f,
                624.0f, 651.14f,
                624.0f);
        path.cubicTo(663.46f, 624.0f, 675.26f,
                621.25f, 686.18f,
                615.78f);
        path.cubicTo(732.19f, 592.86f, 749.34f,
                527.87f, 724.48f,
                470.82f);
        path.cubicTo(705.7f, 427.81f, 668.16f,
                400.0f, 628.86f,
                400.0f);

        path.moveTo(671.94f, 587.14f);
        path.cubicTo(624.99f, 592.0f, 598.34f,
                571.26f, 584.86f,
                540.35f);
        path.cubicTo(566.66f, 498.72f, 577.09f,
                452.29f, 608.06f,
                436.86f);
        path.cubicTo(655.01f, 432.0f, 681.66f,
                452.74f, 695.14f,
                483.65f);
        path.cubicTo(713.34f, 525.28f, 702.91f,
                571.71f, 671.94f,
                587.14f);

        path.moveTo(468.48f, 553.18f);
        path.cubicTo(493.34f, 496.13f, 476.19f,
                431.14f, 430.21f,
                408.22f);
        path.cubicTo(355.84f, 400.0f, 318.34f,
                427.84f, 299.55f,
                470.82f);
        path.cubicTo(274.66f, 527.87f, 291.81f,
                592.86f, 337.79f,
                615.78f);
        path.cubicTo(348.74f, 621.22f, 360.54f,
                624.0f, 372.86f,
                624.0f);
        path.cubicTo(412.16f, 624.0f, 449.66f,
                596.16f, 468.45f,
                553.18f);

        path.moveTo(352.06f, 587.1f);
        path.cubicTo(321.09f, 571.71f, 310.66f,
                525.28f, 328.86f,
                483.65f);
        path.cubicTo(342.34f, 452.74f, 368.99f,
                432.0f, 395.14f,
                432.0f);
        path.cubicTo(402.46f, 432.0f, 409.44f,
                433.63f, 415.94f,
                436.86f);
        path.cubicTo(446.91f, 452.29f, 457.34f,
                498.72f, 439.14f,
                540.35f);
        path.cubicTo(421.86f, 579.9f, 381.73f,
                601.92f, 352.06f,
                587.14f);
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();

        // Flag 3 sets a fill color, and the line after the call replaces it before anything is
        // drawn.
        applyPaintFlags(2, 4, 0, 5, 3);

        fillPaint.setColor(Color.parseColor("#5465CF"));

        canvas.save();
        path.reset();
        path.moveTo(640f, 544f);
        path.moveTo(608f, 544f);
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();

        // Flags apply in argument order, so with 3 then 1 the later flag wins and the fill ends as
        // the #5465CF color.
        applyPaintFlags(2, 4, 0, 5, 3, 1);

        canvas.save();
        path.reset();
        path.moveTo(384f, 544f);
        path.moveTo(352f, 544f);
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();

        applyPaintFlags(2, 4, 0, 5, 3, 1);

        canvas.save();
        path.reset();
        // Largest shape here: its end points run from x = 0 to x = 960, the full viewport width.
        path.moveTo(832f, 64f);
        path.cubicTo(777.6f, 64f, 725.73f,
                87.55f, 689.54f,
                127.58f);
        path.cubicTo(635.62f, 107.17f, 575.78f,
                96f, 512f,
                96f);
        path.cubicTo(448.26f, 96f, 388.42f,
                107.17f, 334.53f,
                127.55f);
        path.cubicTo(86.11f, 64f, 0f,
                150.11f, 0f,
                256f);
        path.cubicTo(0f, 316.64f, 29.12f,
                373.6f, 77.12f,
                409.6f);
        path.cubicTo(64f, 759.04f, 264.96f,
                960f, 512f,
                960f);
        path.cubicTo(759.04f, 960f, 960f,
                759.04f, 960f,
                512f);
        path.cubicTo(960f, 476.32f, 955.14f,
                442.18f, 946.88f,
                409.54f);
        path.cubicTo(1024f, 150.11f, 937.89f,
                64f, 832f,
                64f);

        path.moveTo(64f, 256f);
        path.cubicTo(64f, 185.41f, 121.41f,
                128f, 192f,
                128f);
        path.cubicTo(221.86f, 128f, 250.18f,
                138.56f, 272.74f,
                156.96f);
        path.cubicTo(195.46f, 200.61f, 134.91f,
                265.28f, 99.49f,
                344.16f);

        path.moveTo(512f, 896f);
        path.cubicTo(300.26f, 896f, 128f,
                723.74f, 128f,
                512f);
        path.cubicTo(128f, 308.03f, 289.5f,
                160f, 512f,
                160f);
        path.cubicTo(734.5f, 160f, 896f,
                308.03f, 896f,
                512f);
        path.cubicTo(896f, 723.74f, 723.74f,
                896f, 512f,
                896f);

        path.moveTo(924.54f, 344.22f);
        path.cubicTo(889.09f, 265.28f, 828.51f,
                200.54f, 751.2f,
                156.93f);
        path.cubicTo(773.82f, 138.56f, 802.14f,
                128f, 832f,
                128f);
        path.cubicTo(902.59f, 128f, 960f,
                185.41f, 960f,
                256f);
        path.cubicTo(960f, 289.12f, 946.88f,
                320.64f, 924.54f,
                344.22f);
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();

        applyPaintFlags(2, 4, 0, 5, 3, 1);

        canvas.save();
        path.reset();
        path.moveTo(623.23f, 669.89f);
        path.cubicTo(608.86f, 707.52f, 596.35f,
                726.05f, 577.5f,
                731.62f);
        path.cubicTo(520.86f, 702.14f, 503.42f,
                702.05f, 497.86f,
                712.51f);
        path.cubicTo(496.74f, 714.11f, 494.24f,
                717.12f, 491.23f,
                720.19f);
        path.cubicTo(479.9f, 731.71f, 461.47f,
                736.7f, 446.5f,
                732.26f);
        path.cubicTo(427.94f, 726.75f, 415.14f,
                707.68f, 416.03f,
                686.88f);
        path.cubicTo(382.5f, 721.31f, 404.42f,
                753.18f, 437.41f,
                762.91f);
        path.cubicTo(444f, 764.9f, 450.91f,
                765.82f, 457.89f,
                765.82f);
        path.cubicTo(477.5f, 765.82f, 497.47f,
                758.27f, 512f,
                744.64f);
        path.cubicTo(531.36f, 762.75f, 560.96f,
                769.89f, 586.59f,
                762.3f);
        path.cubicTo(619.55f, 752.54f, 641.47f,
                720.83f, 639.94f,
                685.18f);
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();

        applyPaintFlags(2, 4, 0, 5, 3, 1);

        // Closes the inner save from before the 0.05 scale.
        canvas.restore();
        // Leaves the shared paints freshly reset with only the current filter and no
        // shape-specific colors.
        applyPaintFlags();
        // Closes the outer save and undoes the centring translate for the caller.
        canvas.restore();
    }


    /**
     * Rebuilds both paints from scratch. It resets them, attaches colorFilter if one is set, turns
     * antialiasing on and gives fillPaint the fill style and strokePaint the stroke style. It then
     * applies each flag in argument order.
     */
    private static void applyPaintFlags(Integer... flags) {
        fillPaint.reset();
        strokePaint.reset();

        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Codes: 0 sets a miter join, 1 and 3 set the fill to one of two colors, 2 makes the
        // stroke transparent, 4 sets a butt cap and 5 sets a miter limit of 4 * scale. Other
        // values are ignored, since there is no default case, and a null element throws when the
        // switch unboxes it.
        for (Integer mode : flags) {
            switch (mode) {
                case 0:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 1:
                    fillPaint.setColor(Color.parseColor("#5465CF"));
                    break;
                case 2:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
                case 3:
                    fillPaint.setColor(Color.parseColor("#E0EBFE"));
                    break;
                case 4:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 5:
                    // Uses the static scale from the last draw call, so the limit follows the
                    // current icon size.
                    strokePaint.setStrokeMiter(4 * scale);
                    break;
            }
        }
    }

    /**
     * Uses the argument directly as an ARGB color in a SRC_IN filter, so every painted pixel takes
     * that color while keeping the paint's own coverage. The change shows from the next
     * applyPaintFlags on.
     */
    public static void setColorTint(int resId) {
        colorFilter = new PorterDuffColorFilter(resId, PorterDuff.Mode.SRC_IN);
    }

}
