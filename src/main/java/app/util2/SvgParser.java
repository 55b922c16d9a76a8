/*
 * Turns the path elements of an SVG stream into Android Paths scaled to fit a view. parse walks
 * the XML with a stack holding one accumulated transform per open element, and records each path's
 * data text, its transform and whether it is dashed. After the walk, the text becomes Paths mapped
 * by their transforms. They are measured against the first svg element's box, or else the union of
 * their bounds, and one fit matrix then moves and scales every path and its stored matrix. The
 * caller gets the paths plus the fitted size.
 */
package app.util2;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Xml;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the <path> elements of an SVG, in document order, as Paths fitted into a view.
 */
public class SvgParser {
    /**
     * One path of the SVG: path is placed in the view, matrix takes the raw path data (text) there,
     * deleteLine marks a dashed ("delete this line") path.
     */
    public static class SvgPath {
        public Path path;
        public Matrix matrix;
        public String text;
        public boolean deleteLine;
    }

    public static Path parsePath(String d) {
        // Builds the Path from SVG path-data syntax with androidx PathParser.
        return PathParser.createPathFromPathData(d);
    }

    /**
     * Scales the drawing (its viewBox, width/height, or else its paths' bounds) to fit viewW ×
     * viewH, with its top-left at the origin, and gives its fitted size in outBounds.
     */
    public static List<SvgPath> parse(InputStream in, Rect outBounds, int viewW, int viewH) {
        List<SvgPath> paths = new ArrayList<>();
        RectF box = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            // Each start tag pushes its parent's matrix combined with its own transform, and each
            // end tag pops one. The top of the stack is therefore the current element's full
            // transform, and the identity at the bottom stands for the document root.
            Deque<Matrix> groups = new ArrayDeque<>();
            groups.push(new Matrix());
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.END_TAG) {
                    groups.pop();
                    continue;
                }
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                // A copy, so applying the element's transform does not change the parent's matrix
                // below it on the stack.
                Matrix matrix = new Matrix(groups.peek());
                matrix.preConcat(parseTransform(parser.getAttributeValue(null, "transform")));
                groups.push(matrix);
                // Only the first svg element sets the box; later svg elements just add a stack
                // level.
                if ("svg".equals(parser.getName()) && box == null) {
                    box = parseBox(parser);
                } else if ("path".equals(parser.getName()) && parser.getAttributeValue(null, "d") != null) {
                    SvgPath item = new SvgPath();
                    item.text = parser.getAttributeValue(null, "d");
                    item.matrix = matrix;
                    String dash = parser.getAttributeValue(null, "stroke-dasharray");
                    String style = parser.getAttributeValue(null, "style");
                    // A path counts as dashed when a stroke-dasharray attribute is present and not
                    // "none", or when its style mentions stroke-dasharray without the value none.
                    // For example, "stroke-dasharray: 4 2" counts and "stroke-dasharray:none" does
                    // not.
                    item.deleteLine = (dash != null && !dash.equals("none"))
                            || (style != null && style.contains("stroke-dasharray") && !style.matches(".*stroke-dasharray\\s*:\\s*none.*"));
                    paths.add(item);
                }
            }
        } catch (Exception e) {
            // A parse error ends the walk, but the paths gathered so far are still fitted and
            // returned.
            e.printStackTrace();
        }
        for (SvgPath item : paths) {
            // Path data is parsed only after the walk, then mapped by the element's accumulated
            // transform.
            item.path = parsePath(item.text);
            item.path.transform(item.matrix);
        }
        // Without a usable svg box, the drawing's extent is the union of the transformed path
        // bounds.
        if (box == null || box.isEmpty()) {
            box = new RectF();
            for (SvgPath item : paths) {
                RectF bounds = new RectF();
                item.path.computeBounds(bounds, true);
                box.union(bounds);
            }
        }
        // Uniform scale fitting both sides. For example, a 200×100 box in a 400×400 view gives
        // min(2, 4) = 2, for a 400×200 result. An empty box keeps a scale of 1.
        float scale = box.isEmpty() ? 1f : Math.min(viewW / box.width(), viewH / box.height());
        Matrix fit = new Matrix();
        // Translate first, then scale, so the box's top-left lands at the origin. For example, a
        // box starting at (10,20) sends (10,20) to (0,0).
        fit.setTranslate(-box.left, -box.top);
        fit.postScale(scale, scale);
        for (SvgPath item : paths) {
            item.path.transform(fit);
            // The stored matrix receives the same fit, so applying it to a Path made from text
            // reproduces item.path.
            item.matrix.postConcat(fit);
        }
        // The fitted size is rounded; its origin is always (0,0).
        outBounds.set(0, 0, Math.round(box.width() * scale), Math.round(box.height() * scale));
        return paths;
    }

    private static RectF parseBox(XmlPullParser parser) {
        // A four-number viewBox (minX minY width height) is preferred. Otherwise width and height
        // are read, with their units dropped, so width="300px" gives 300.
        String viewBox = parser.getAttributeValue(null, "viewBox");
        if (viewBox != null) {
            float[] v = numbers(viewBox);
            if (v.length == 4) {
                return new RectF(v[0], v[1], v[0] + v[2], v[1] + v[3]);
            }
        }
        // String.valueOf turns a missing attribute into "null", which yields no numbers, so the
        // result is null when either size is absent.
        float[] w = numbers(String.valueOf(parser.getAttributeValue(null, "width")));
        float[] h = numbers(String.valueOf(parser.getAttributeValue(null, "height")));
        return w.length > 0 && h.length > 0 ? new RectF(0, 0, w[0], h[0]) : null;
    }

    private static float[] numbers(String s) {
        // Pulls every decimal number, with an optional minus sign and exponent, out of the text
        // and skips separators and units. For example, "0,0 24 24" gives [0,0,24,24] and "1e2"
        // gives 100.
        Matcher m = Pattern.compile("-?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?").matcher(s);
        List<Float> values = new ArrayList<>();
        while (m.find()) {
            values.add(Float.parseFloat(m.group()));
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    private static Matrix parseTransform(String transform) {
        Matrix matrix = new Matrix();
        if (transform == null) {
            return matrix;
        }
        Matcher m = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)").matcher(transform);
        // Steps are pre-concatenated in listed order. For "translate(10) scale(2)", a point is
        // scaled first and then translated, as SVG applies them.
        while (m.find()) {
            float[] v = numbers(m.group(2));
            Matrix step = new Matrix();
            switch (m.group(1)) {
                case "matrix":
                    if (v.length == 6) {
                        // SVG's matrix(a b c d e f) maps to the row-major 3×3 [a c e; b d f; 0 0
                        // 1] that setValues expects.
                        step.setValues(new float[]{v[0], v[2], v[4], v[1], v[3], v[5], 0, 0, 1});
                    }
                    break;
                case "translate":
                    step.setTranslate(v[0], v.length > 1 ? v[1] : 0);
                    break;
                case "scale":
                    step.setScale(v[0], v.length > 1 ? v[1] : v[0]);
                    break;
                case "rotate":
                    // rotate(angle cx cy) turns about the given point, otherwise about the origin;
                    // the angle is in degrees in both cases.
                    if (v.length == 3) {
                        step.setRotate(v[0], v[1], v[2]);
                    } else {
                        step.setRotate(v[0]);
                    }
                    break;
                // Other functions, such as skewX, add an identity step and so have no effect.
                default:
                    break;
            }
            matrix.preConcat(step);
        }
        return matrix;
    }
}
