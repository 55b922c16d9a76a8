/*
 * Parses and checks pieces of an easing description string.
 */
package app.motion;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class EasingParser {
    /**
     * Parses params[i] as a float and rejects values outside 0 to 1 inclusive with
     * IllegalArgumentException. Unparsable text throws NumberFormatException from
     * Float.parseFloat.
     */
    public static float parseControlPoint(String[] params, int i) {
        float controlPoint = Float.parseFloat(params[i]);
        if (controlPoint < 0 || controlPoint > 1) {
            throw new IllegalArgumentException(androidx.collection.a_2.b("Motion easing control point value must be between 0 and 1; instead got: ", controlPoint));
        }
        return controlPoint;
    }

    /**
     * For example, item "cubic(0.4,0,1,1)" with function "cubic" returns true.
     */
    public static boolean isFunctionCall(String item, String function) {
        return item.startsWith(function + "(") && item.endsWith(")");
    }
}
