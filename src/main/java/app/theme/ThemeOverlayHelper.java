/*
 * Wraps a context in the theme overlay named by the materialThemeOverlay attribute, resolved from
 * the view's attributes, default style attribute and default style resource. If no overlay is set,
 * or the context is already a ContextThemeWrapper over that same overlay, the original context is
 * returned unchanged. Otherwise any android:theme or appcompat theme attribute set on the view is
 * layered on top of the overlay. When both theme attributes are set, android:theme wins.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.R;
import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayHelper {

    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] materialOverlayAttrs = {com.jaltevo.fendano.tuya.R.attr.materialThemeOverlay};

    @NonNull
    public static Context createThemedContext(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, materialOverlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlayResourceId = a.getResourceId(0, 0);
        a.recycle();

        // This check keeps the same overlay from being wrapped twice when a context already
        // carries it.
        boolean themedContextCreated = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResourceId;

        if (themeOverlayResourceId != 0 && !themedContextCreated) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeOverlayResourceId);
            // The theme attributes are read from the original context, not the wrapper
            a = context.obtainStyledAttributes(attrs, themeAttrs);
            int androidThemeId = a.getResourceId(0, 0);
            int appCompatThemeId = a.getResourceId(1, 0);
            a.recycle();

            int finalThemeId = androidThemeId != 0 ? androidThemeId : appCompatThemeId;
            if (finalThemeId != 0) {
                // Passing force=true lets the view's own theme replace values the overlay already
                // set.
                themedContext.getTheme().applyStyle(finalThemeId, true);
            }
            return themedContext;
        }

        return context;
    }
}
