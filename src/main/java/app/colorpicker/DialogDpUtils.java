package app.colorpicker;

import android.content.Context;

/**
 * dp to pixels for the colour picker dialog's spacing.
 */
public class DialogDpUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
