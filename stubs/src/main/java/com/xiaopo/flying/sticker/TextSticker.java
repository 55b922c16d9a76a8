package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Stand-in for the StickerView library's TextSticker: a text written over a background drawable,
 * its size fitted to the drawable (at most the max text size).
 */
public class TextSticker extends Sticker {
    private final Context context;
    private final Drawable drawable;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private String text;
    private float maxTextSize;
    private StaticLayout layout;

    public TextSticker(Context context, Drawable drawable) {
        this.context = context;
        this.drawable = drawable;
        paint.setColor(Color.BLACK);
        maxTextSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(maxTextSize);
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public TextSticker setMaxTextSize(float sp) {
        maxTextSize = sp * context.getResources().getDisplayMetrics().scaledDensity;
        return this;
    }

    /** Shrinks the text from the max size until it fits inside the drawable. */
    public TextSticker resizeText() {
        int width = getWidth() * 4 / 5, height = getHeight() * 4 / 5;
        float size = maxTextSize;
        String shown = text == null ? "" : text;
        do {
            paint.setTextSize(size);
            layout = new StaticLayout(shown, paint, Math.max(1, width), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            size -= 1;
        } while (layout.getHeight() > height && size > 1);
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(new Rect(0, 0, getWidth(), getHeight()));
        drawable.draw(canvas);
        // The layout is built only once here, so text set after the first draw shows only after
        // resizeText; the library rebuilds the layout in each draw.
        if (layout == null) {
            resizeText();
        }
        canvas.translate(getWidth() / 10f, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }
}
