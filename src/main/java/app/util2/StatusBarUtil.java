/*
 * Sets status bar color and icon contrast through window flags and system UI visibility bits.
 * applyStatusBarStyle first lets content draw under a colored status bar, then either asks for
 * dark icons on API 23 and later or resets the flags. Each setSystemUiVisibility call replaces the
 * whole flag set, so when window is the activity's own window, the light-status call drops the
 * LAYOUT_FULLSCREEN bit set just before.
 */
package app.util2;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public final class StatusBarUtil {
    public static final void applyStatusBarStyle(Activity activity, Activity context, Window window, boolean lightStatusBar, int colorRes) {
        setTransparentStatusBar(activity, context, window, colorRes);
        if (lightStatusBar) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return;
            }
            return;
        }
        // Resetting to VISIBLE here also clears the layout flag set by setTransparentStatusBar.
        clearLightStatusBar(context);
    }

    public static final void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public static final void setFullscreenLayout(Activity activity, boolean lightStatusBar) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int i = lightStatusBar ? 13568 : 5376;
        activity.getWindow().getDecorView().setSystemUiVisibility(i);
        // Color 0 is fully transparent, so content drawn behind shows through.
        activity.getWindow().setStatusBarColor(0);
    }


    public static final void setTransparentStatusBar(Activity activity, Activity context, Window window, int colorRes) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorRes is a color resource id, resolved through context.
        window.setStatusBarColor(ContextCompat.getColor(context, colorRes));
    }
}
