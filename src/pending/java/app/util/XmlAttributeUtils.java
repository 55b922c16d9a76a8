/*
 * Turns a SAX attribute's local name into the ordinal of its AttributeNames.Attribute constant. It
 * also provides small path and string builders and a null check over three char sequences. The
 * methods share no state.
 */
package app.util;

import androidx.compose.ui.graphics.vector.PathBuilder;

import org.xml.sax.Attributes;

import kotlin.jvm.internal.Intrinsics;

import svg.AttributeNames;

public final class XmlAttributeUtils {
    public static int getAttributeOrdinal(Attributes attributes, int index) {
        // The result depends on the declaration order of Attribute's constants, so reordering them
        // changes every value returned. index must be a valid attribute position in the list.
        return AttributeNames.Attribute.fromName(attributes.getLocalName(index)).ordinal();
    }

    public static PathBuilder createMovePath(float x, float y) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        return pathBuilder;
    }

    public static StringBuilder concatTwoStrings(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        return sb;
    }

    public static void createHorizontalVerticalPath(PathBuilder pathBuilder, float x, float y, float dx, float dy) {
        // Draws an L shape: across by dx from (x, y), then by dy from that new point. Starting at
        // (0, 0) with dx 5 and dy 3, it ends at (5, 3).
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
    }

    public static void appendCharSequencePairs(CharSequence charSequence, String str, CharSequence charSequence2,
                                               String str2, CharSequence charSequence3, String str3) {
        // Only validates its arguments: the first null throws with its paired message, otherwise
        // the method returns with no effect.
        Intrinsics.checkNotNull(charSequence, str);
        Intrinsics.checkNotNull(charSequence2, str2);
        Intrinsics.checkNotNull(charSequence3, str3);
    }
}
