/*
 * Holds small static helpers that share no state. getInterpolation on the singleton applies the
 * constraint-layout easing named "anticipate". The other helpers inflate views, build strings,
 * close a relative path and turn a scale code into a name.
 */
package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

public final class AnticipateInterpolator implements Interpolator
{
    /**
     * One shared instance works for every caller because the class has no fields.
     */
    public static final AnticipateInterpolator INSTANCE = new AnticipateInterpolator();

    @Override
    public float getInterpolation(float input) {
        // Looks up the named easing on every call instead of caching it, then narrows the double
        // result to float.
        return (float) Easing.getInterpolator("anticipate").get(input);
    }

    public static float computeLinearValue(float value, float factor, float offset, float scale) {
        // Example: value 2, factor 3, offset 1 and scale 0.5 give (6 + 1) * 0.5 = 3.5.
        return (value * factor + offset) * scale;
    }

    public static View inflateLayout(ViewGroup viewGroup, int layoutId, ViewGroup viewGroup2, boolean attachToRoot) {
        // The inflater takes its context from the first group, while the second group is the
        // parent given to inflate. With attachToRoot true and a non-null parent, the returned view
        // is that parent; otherwise it is the inflated root.
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup2, attachToRoot);
    }

    public static String concatStringInt(String str, int number) {
        return str + number;
    }

    public static StringBuilder appendWithChecks(CharSequence charSequence, String str, CharSequence charSequence2,
                                                 String str2, CharSequence charSequence3, String str3,
                                                 CharSequence charSequence4, String str4,
                                                 Function2 function,
                                                 String str5, CharSequence charSequence5) {
        // Each check throws with its paired message when its value is null. The builder then
        // starts with charSequence5 alone.
        Intrinsics.checkNotNull(charSequence, str);
        Intrinsics.checkNotNull(charSequence2, str2);
        Intrinsics.checkNotNull(charSequence3, str3);
        Intrinsics.checkNotNull(charSequence4, str4);
        Intrinsics.checkNotNull(function, str5);
        StringBuilder sb = new StringBuilder();
        sb.append(charSequence5);
        return sb;
    }

    public static List createClosedCurvePath(PathBuilder pathBuilder, float dx1, float dy1, float dx2, float dy2) {
        // Both segments are relative, so the second starts where the first ends. close joins back
        // to the subpath start. The returned list holds every node the builder has gathered, not
        // just these three.
        pathBuilder.lineToRelative(dx1, dy1);
        pathBuilder.lineToRelative(dx2, dy2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static String scaleTypeName(int scale) {
        // Codes other than 1 and 2 return the text "null", not a null reference.
        if (scale == 1) {
            return "meet";
        }
        if (scale == 2) {
            return "slice";
        }
        return "null";
    }
}
