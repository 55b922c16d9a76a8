/*
 * Maps SVG length units to codes and back, and maps codes to GL texture wrap modes. It also
 * dispatches game states: each state is recorded on the handler, then one follow-up action chosen
 * by that state runs. svgUnitName and parseSvgUnit use the same 1-to-9 numbering, so
 * parseSvgUnit(svgUnitName(n)) returns n for n from 1 to 9. The other helpers edit vectors, paths
 * and builders the caller owns, or pass a sum to a callback.
 */
package app.util;

import android.opengl.GLES20;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import app.state.GameStateHandler;
import app.state.GameStateHandler.GameState;

public final class SvgUnitUtils {
    public static void dispatchStateChange(GameStateHandler gameStateHandler, GameState gameState) {
        // transition runs before the follow-up action, so the action sees the new state. A state
        // not listed below, including null, gets only the transition.
        gameStateHandler.transition(gameState);
        if (gameState == GameState.IDLE) {
            gameStateHandler.showMenu();
            return;
        }
        if (gameState == GameState.RUN) {
            gameStateHandler.reset();
            return;
        }
        if (gameState == GameState.WIN) {
            gameStateHandler.resume();
            return;
        }
        if (gameState == GameState.LEVEL_UP) {
            gameStateHandler.pause();
        } else if (gameState == GameState.END) {
            gameStateHandler.finish();
        } else if (gameState == GameState.ERROR) {
            gameStateHandler.start();
        }
    }

    public static int glWrapToEnum(int wrap) {
        // Codes 1 to 3 give GL wrap constants. Other values throw NullPointerException through
        // throw null.
        if (wrap == 1) {
            return GLES20.GL_MIRRORED_REPEAT;
        }
        if (wrap == 2) {
            return GLES20.GL_CLAMP_TO_EDGE;
        }
        if (wrap == 3) {
            return GLES20.GL_REPEAT;
        }
        throw null;
    }

    public static Object removeFromEnd(MutableVector mutableVector, int offset) {
        // offset counts from the end: offset 1 removes and returns the last element. Offset 0, or
        // an offset larger than the size, gives an out-of-range index.
        return mutableVector.removeAt(mutableVector.getSize() - offset);
    }

    public static StringBuilder newStringBuilder(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        return sb;
    }

    public static List createReflectivePath(PathBuilder pathBuilder, float dx1, float dy1, float dx2, float dy2) {
        // Draws a smooth cubic segment whose first control point mirrors the previous curve's
        // control point through the current point. Both coordinate pairs are relative.
        pathBuilder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void invokeWithSum(int first, int second, Function1 callback) {
        // The int sum is boxed before invoke and wraps on overflow, so Integer.MAX_VALUE + 1
        // arrives as Integer.MIN_VALUE.
        callback.invoke(first + second);
    }

    public static void createVerticalLinePath(PathBuilder pathBuilder, float x, float y, float dy) {
        pathBuilder.lineTo(x, y);
        // lineTo draws from wherever the builder currently is. This helper returns no node list,
        // so callers read the nodes from the builder themselves.
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.close();
    }

    public static void appendStringCharString(StringBuilder sb, String str, char c, String str2) {
        sb.append(str);
        sb.append(c);
        sb.append(str2);
    }

    public static String svgUnitName(int unit) {
        // Codes outside 1 to 9 return the text "null", which parseSvgUnit would reject.
        if (unit == 1) {
            return "px";
        }
        if (unit == 2) {
            return "em";
        }
        if (unit == 3) {
            return "ex";
        }
        if (unit == 4) {
            return "in";
        }
        if (unit == 5) {
            return "cm";
        }
        if (unit == 6) {
            return "mm";
        }
        if (unit == 7) {
            return "pt";
        }
        if (unit == 8) {
            return "pc";
        }
        if (unit == 9) {
            return "percent";
        }
        return "null";
    }

    public static int parseSvgUnit(String str) {
        // Null input throws NullPointerException. Unit names must match exactly, so "PX" ends in
        // IllegalArgumentException.
        Objects.requireNonNull(str, "Name is null");
        if (str.equals("px")) {
            return 1;
        }
        if (str.equals("em")) {
            return 2;
        }
        if (str.equals("ex")) {
            return 3;
        }
        if (str.equals("in")) {
            return 4;
        }
        if (str.equals("cm")) {
            return 5;
        }
        if (str.equals("mm")) {
            return 6;
        }
        if (str.equals("pt")) {
            return 7;
        }
        if (str.equals("pc")) {
            return 8;
        }
        if (str.equals("percent")) {
            return 9;
        }
        throw new IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit.".concat(str));
    }
}
