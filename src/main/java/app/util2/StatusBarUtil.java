package app.util2;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import androidx.core.content.ContextCompat;

public final class StatusBarUtil {
    public static final void applyStatusBarStyle(Activity activity, Activity activity2, Window window, boolean z, int i) {
        setTransparentStatusBar(activity, activity2, window, i);
        if (z) {
            if (Build.VERSION.SDK_INT >= 23) {
                activity2.getWindow().getDecorView().setSystemUiVisibility(8192);
                return;
            }
            return;
        }
        clearLightStatusBar(activity2);
    }

    public static final void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    public static final void setFullscreenLayout(Activity activity, boolean z) {
        activity.getWindow().clearFlags(67108864);
        activity.getWindow().addFlags(Integer.MIN_VALUE);
        int i = z ? 13568 : 5376;
        activity.getWindow().getDecorView().setSystemUiVisibility(i);
        activity.getWindow().setStatusBarColor(0);
    }


    public static final void setTransparentStatusBar(Activity activity, Activity context, Window window, int i) {
        window.getDecorView().setSystemUiVisibility(1024);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(context, i));
    }
}
