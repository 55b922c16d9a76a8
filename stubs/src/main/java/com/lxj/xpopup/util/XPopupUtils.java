package com.lxj.xpopup.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Stand-in for XPopup's XPopupUtils: the sizes popups are measured against. */
public class XPopupUtils {
    public static int getAppWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getAppHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Same value as getAppHeight here; XPopup's version returns the full screen height, system
     * bars included.
     */
    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics();
    }
}
