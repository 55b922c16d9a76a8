/*
 * Creates new PathBuilder and StringBuilder objects or appends to one the caller passes in. It
 * also offers a helper for unsupported snapshot-map operations. The methods are independent and
 * keep no state.
 */
package app.util;

import androidx.compose.runtime.snapshots.SnapshotStateMapKt;
import androidx.compose.ui.graphics.vector.PathBuilder;

import kotlin.KotlinNothingValueException;

public final class GraphicsTextHelpers {
    public static PathBuilder createRelativeLinePath(float x, float y, float dx, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        // The relative segment ends at (x + dx, y + dy): starting at (1, 2) with (3, 4) it ends at
        // (4, 6).
        pathBuilder.lineToRelative(dx, dy);
        return pathBuilder;
    }

    public static String concatWithObject(String str, Object value) {
        // String concatenation renders a null value as the text "null".
        return str + value;
    }

    public static String appendFloatAndString(StringBuilder sb, float number, String str) {
        sb.append(number);
        sb.append(str);
        return sb.toString();
    }

    public static StringBuilder charToBuilder(char c) {
        StringBuilder sb = new StringBuilder();
        sb.append(c);
        return sb;
    }

    public static StringBuilder concatStringIntString(String str, int number, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(number);
        sb.append(str2);
        return sb;
    }

    public static KotlinNothingValueException newUnsupportedStateMap() {
        // unsupported() has Kotlin's Nothing type, so it never returns normally. The returned
        // exception lets a caller write a throw statement at the call site.
        SnapshotStateMapKt.unsupported();
        return new KotlinNothingValueException();
    }
}
