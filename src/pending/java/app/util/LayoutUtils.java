/*
 * Works out width and height constraints for a wrapped view from its layout params, its current
 * size and, if the wrapper asks, its padding. measureViewLayout calls resolveSizeSpec once per
 * axis and returns null unless both axes resolve. The file also detaches a pre-draw listener from
 * whichever tree observer is still alive. It maps pixmap format codes to indexes that
 * pixelFormatName names, and holds unrelated path, arithmetic and string helpers.
 */
package app.util;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.compose.ui.graphics.vector.PathBuilder;

import kotlin.jvm.internal.Intrinsics;

import runtime.PixmapFormatException;

import size.Dimension;
import size.MeasureResult;
import size.ViewWrapper;

public final class LayoutUtils {
    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; null when no positive size is known
    public static Dimension resolveSizeSpec(int layoutSize, int viewSize, int padding) {
        if (layoutSize == -2) {
            return Dimension.Fill.INSTANCE;
        }
        // The layout size wins when room is left after padding: width 100 with padding 16 gives
        // Fixed(84). MATCH_PARENT (-1), or -1 from missing params, makes layoutInner negative, so
        // the view's current size is used instead.
        int layoutInner = layoutSize - padding;
        if (layoutInner > 0) {
            return new Dimension.Fixed(layoutInner);
        }
        int viewInner = viewSize - padding;
        if (viewInner > 0) {
            return new Dimension.Fixed(viewInner);
        }
        // A view that has not been laid out has size 0, so with no explicit layout size this
        // reaches null.
        return null;
    }

    public static MeasureResult measureViewLayout(ViewWrapper viewWrapper) {
        ViewGroup.LayoutParams layoutParams = viewWrapper.getView().getLayoutParams();
        // Missing params give -1, which resolveSizeSpec treats like any other non-positive layout
        // size.
        int layoutWidth = layoutParams != null ? layoutParams.width : -1;
        int viewWidth = viewWrapper.getView().getWidth();
        int horizontalPadding;
        // Padding is subtracted only when the wrapper asks for it; otherwise the full size becomes
        // the constraint.
        if (viewWrapper.usesPadding()) {
            int paddingLeft = viewWrapper.getView().getPaddingLeft();
            horizontalPadding = viewWrapper.getView().getPaddingRight() + paddingLeft;
        } else {
            horizontalPadding = 0;
        }
        Dimension resolveSizeSpec = resolveSizeSpec(layoutWidth, viewWidth, horizontalPadding);
        // When the width does not resolve, the method returns null without reading any height
        // values.
        if (resolveSizeSpec == null) {
            return null;
        }
        ViewGroup.LayoutParams layoutParams2 = viewWrapper.getView().getLayoutParams();
        // Height follows the same rules using top plus bottom padding. A height of WRAP_CONTENT
        // gives Fill whatever the padding is.
        Dimension resolveSizeSpec2 = resolveSizeSpec(layoutParams2 != null ? layoutParams2.height : -1,
                viewWrapper.getView().getHeight(),
                viewWrapper.usesPadding() ? viewWrapper.getView().getPaddingTop() + viewWrapper.getView().getPaddingBottom() : 0);
        if (resolveSizeSpec2 == null) {
            return null;
        }
        return new MeasureResult(resolveSizeSpec, resolveSizeSpec2);
    }

    public static void removePreDrawListener(ViewWrapper viewWrapper, ViewTreeObserver viewTreeObserver,
                                             ViewTreeObserver.OnPreDrawListener onPreDrawListener) {
        // A dead ViewTreeObserver throws IllegalStateException when called. In that case the
        // listener is removed through the view's current observer.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(onPreDrawListener);
        } else {
            viewWrapper.getView().getViewTreeObserver().removeOnPreDrawListener(onPreDrawListener);
        }
    }

    // Converts a Gdx2DPixmap format code to the 1-based format index named by pixelFormatName
    public static int mapPixmapFormat(int format) {
        // Example: 5 becomes 4, which pixelFormatName calls "RGB565", and 3 becomes 6, "RGB888".
        // Codes outside 1 to 6 throw PixmapFormatException with the code in the message.
        if (format == 1) {
            return 1;
        }
        if (format == 2) {
            return 3;
        }
        if (format == 5) {
            return 4;
        }
        if (format == 6) {
            return 5;
        }
        if (format == 3) {
            return 6;
        }
        if (format == 4) {
            return 7;
        }
        throw new PixmapFormatException("Unknown Gdx2DPixmap Format: " + format);
    }

    public static double cosineOffset(double angle, double scale, double base) {
        // Example: angle 0, scale 2 and base 5 give 5 - 2 = 3. Math.cos expects the angle in
        // radians.
        return base - (Math.cos(angle) * scale);
    }

    public static int hashFloatBits(float value, int offset, int multiplier) {
        // Uses the raw IEEE bit pattern, so 0.0f and -0.0f give different results. The arithmetic
        // wraps on overflow.
        return (Float.floatToIntBits(value) + offset) * multiplier;
    }

    public static PathBuilder createLinePath(float startX, float startY, float endX, float endY) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.lineTo(endX, endY);
        return pathBuilder;
    }

    public static String concatStringIntStringInt(String str, int first, String str2, int second) {
        return str + first + str2 + second;
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        // Returns the builder's full content, not only the two strings just appended.
        return sb.toString();
    }

    public static StringBuilder appendCharSequences(CharSequence charSequence, String str, CharSequence charSequence2,
                                                    String str2, CharSequence charSequence3, String str3,
                                                    CharSequence charSequence4, String str4, CharSequence charSequence5) {
        // Each of the four checks throws with its paired message on null. The builder holds only
        // charSequence5.
        Intrinsics.checkNotNull(charSequence, str);
        Intrinsics.checkNotNull(charSequence2, str2);
        Intrinsics.checkNotNull(charSequence3, str3);
        Intrinsics.checkNotNull(charSequence4, str4);
        StringBuilder sb = new StringBuilder();
        sb.append(charSequence5);
        return sb;
    }

    public static StringBuilder concatThreeStrings(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb;
    }

    public static String pixelFormatName(int format) {
        // Codes outside 1 to 7 return the text "null", not a null reference.
        if (format == 1) {
            return "Alpha";
        }
        if (format == 2) {
            return "Intensity";
        }
        if (format == 3) {
            return "LuminanceAlpha";
        }
        if (format == 4) {
            return "RGB565";
        }
        if (format == 5) {
            return "RGBA4444";
        }
        if (format == 6) {
            return "RGB888";
        }
        if (format == 7) {
            return "RGBA8888";
        }
        return "null";
    }
}
