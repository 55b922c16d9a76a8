/*
 * Holds shared static colour ints and an animation duration value, with the scrim colour assigned
 * once in a static initializer.
 */
package app.color;

import android.graphics.Color;

public class ScrimColors {
    public static int darkSurface = Color.parseColor("#121212");
    public static int animDuration = 350;
    public static int scrim;

    static {
        Color.parseColor("#55000000");
        scrim = Color.parseColor("#6F000000");
    }
}
