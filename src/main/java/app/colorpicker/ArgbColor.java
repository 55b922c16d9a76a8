/*
 * Wraps one packed colour int in a public mutable field; the constructor stores the value it is
 * given unchanged.
 */
package app.colorpicker;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import java.util.Locale;

public class ArgbColor {
    /**
     * Packed as 0xAARRGGBB, the layout that Color.alpha, red, green and blue read back.
     */
    @ColorInt
    public int color;

    public ArgbColor(@ColorInt int color) {
        this.color = color;
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        String.format(Locale.getDefault(), "%02X%02X%02X%02X", Integer.valueOf(alpha), Integer.valueOf(red), Integer.valueOf(green), Integer.valueOf(blue));
        Color.alpha(color);
        Color.red(color);
        Color.green(color);
        Color.blue(color);
    }
}
