package app.share;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.List;

public class PixelUtils {
    /**
     * Sets each point of the list to color.
     */
    public static void drawPoints(Bitmap bitmap, List<Point> points, int color) {
        for (Point point : points) {
            bitmap.setPixel(point.x, point.y, color);
        }
    }
}
