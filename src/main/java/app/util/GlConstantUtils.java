/*
 * Converts small integer codes into OpenGL ES texture filter constants and SVG gradient spread
 * names into 1-based codes. The remaining helpers append to a StringBuilder or PathBuilder the
 * caller owns. Those builders change in place, so calling a helper twice on the same object
 * appends twice.
 */
package app.util;

import android.opengl.GLES20;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.node.LayoutNode;

import java.util.List;
import java.util.Objects;

import org.opencv.core.CvType;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

public final class GlConstantUtils {
    public static int glFilterToEnum(int filter) {
        // Codes 1 to 7 map to GL filter constants. Any other value reaches throw null, which
        // raises a NullPointerException with no message.
        if (filter == 1) {
            return GLES20.GL_NEAREST;
        }
        if (filter == 2) {
            return GLES20.GL_LINEAR;
        }
        if (filter == 3) {
            return GLES20.GL_LINEAR_MIPMAP_LINEAR;
        }
        if (filter == 4) {
            return GLES20.GL_NEAREST_MIPMAP_NEAREST;
        }
        if (filter == 5) {
            return GLES20.GL_LINEAR_MIPMAP_NEAREST;
        }
        if (filter == 6) {
            return GLES20.GL_NEAREST_MIPMAP_LINEAR;
        }
        if (filter == 7) {
            return GLES20.GL_LINEAR_MIPMAP_LINEAR;
        }
        throw null;
    }

    public static int getAggregateChildKinds(LayoutNode layoutNode) {
        // Reads the aggregate child kind set stored on the head node of the layout node's modifier
        // chain. The $ui_release names are how Kotlin internal members of the Compose UI module
        // appear from Java.
        return layoutNode.getNodes$ui_release().getHead$ui_release().getAggregateChildKindSet$ui_release();
    }

    public static String appendIntAndString(StringBuilder sb, int number, String str) {
        sb.append(number);
        sb.append(str);
        // Returns the builder's whole content, including whatever it held before this call.
        return sb.toString();
    }

    public static String appendWithChannels(StringBuilder sb, int number, String str, int type, String str2) {
        sb.append(number);
        sb.append(str);
        // CvType.channels reads the channel count from an OpenCV type code, so CV_8UC3 gives 3.
        // With an empty builder, number 2, str "x" and str2 "", the result is "2x3".
        sb.append(CvType.channels(type));
        sb.append(str2);
        return sb.toString();
    }

    public static StringBuilder appendSequences(CharSequence charSequence, String str, CharSequence charSequence2,
                                                String str2, CharSequence charSequence3, String str3,
                                                Function2 function, String str4,
                                                CharSequence charSequence4) {
        // The first null argument throws with its paired message. The returned builder holds only
        // charSequence4.
        Intrinsics.checkNotNull(charSequence, str);
        Intrinsics.checkNotNull(charSequence2, str2);
        Intrinsics.checkNotNull(charSequence3, str3);
        Intrinsics.checkNotNull(function, str4);
        StringBuilder sb = new StringBuilder();
        sb.append(charSequence4);
        return sb;
    }

    public static List createPolylinePath(PathBuilder pathBuilder, float x1, float y1, float x2, float y2) {
        // Takes absolute coordinates, unlike the relative helper in AnticipateInterpolator. close
        // then returns to the start of the current subpath.
        pathBuilder.lineTo(x1, y1);
        pathBuilder.lineTo(x2, y2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static int parseSpreadMethod(String name) {
        // A null name throws NullPointerException before any comparison. Matching is exact and
        // case-sensitive, so "Pad" ends in the IllegalArgumentException.
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("pad")) {
            return 1;
        }
        if (name.equals("reflect")) {
            return 2;
        }
        if (name.equals("repeat")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.GradientSpread.".concat(name));
    }
}
