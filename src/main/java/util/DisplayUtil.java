package util;

import android.content.res.Resources;

/** Converts dp to pixels with the system display density. */
public final class DisplayUtil {
    public static int dp(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
