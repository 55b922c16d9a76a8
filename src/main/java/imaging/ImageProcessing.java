/*
 * Flood-fills image from the seed (x, y) on its own thread and reports the pixels the fill newly
 * took. mask, whose inner region lines up with image, keeps every earlier fill and stops it being
 * filled again. The new pixels are those where that region differs from a copy taken just before
 * the fill. Drawing them into bitmap and calling back both happen in one task on the main looper.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import app.share.PixelUtils;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;

import java.util.ArrayList;
import java.util.List;

/**
 * Paint bucket: flood-fills image (3 channels, the drawing on white) from (x, y) off the main
 * thread, with mask (2 px larger) keeping earlier fills. The newly filled pixels are painted into
 * bitmap in color and handed to the callback on the main thread with their min corner.
 */
public class ImageProcessing extends Thread {
    public interface ProcessCallback {
        void addPoints(List<Point> points, int minX, int minY);
    }

    public final Mat image;
    public final Mat mask;
    public final ProcessCallback callback;
    public final int x, y, color;
    public final Bitmap bitmap;

    public ImageProcessing(Mat image, Mat mask, ProcessCallback callback, int x, int y, int color, Bitmap bitmap) {
        this.image = image;
        this.mask = mask;
        this.callback = callback;
        this.x = x;
        this.y = y;
        this.color = color;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        List<Point> points = new ArrayList<>();
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE;
        if (x >= 0 && y >= 0 && x < image.cols() && y < image.rows()) {
            // mask is 2 px larger, so this view, inset by one pixel, maps mask (c+1, r+1) to image
            // (c, r); the points found in it are already image coordinates.
            Mat inner = mask.submat(1, mask.rows() - 1, 1, mask.cols() - 1);
            Mat before = inner.clone();
            // Flags ask for 4-connectivity and set filled mask pixels to 255; a neighbour joins
            // while each channel is within 10 of the pixel it grows from.
            Imgproc.floodFill(image, mask, new org.opencv.core.Point(x, y),
                    new Scalar(Color.red(color), Color.green(color), Color.blue(color)), new Rect(),
                    new Scalar(10, 10, 10), new Scalar(10, 10, 10), 4 | (255 << 8));
            Mat changed = new Mat();
            Core.compare(inner, before, changed, Core.CMP_NE);
            MatOfPoint found = new MatOfPoint();
            Core.findNonZero(changed, found);
            for (org.opencv.core.Point p : found.toArray()) {
                points.add(new Point((int) p.x, (int) p.y));
                minX = Math.min(minX, (int) p.x);
                minY = Math.min(minY, (int) p.y);
            }
            before.release();
            changed.release();
            found.release();
        }
        // With no new pixels, e.g. a seed outside the image or on an earlier fill, the corner is
        // the seed itself rather than Integer.MAX_VALUE.
        int fx = points.isEmpty() ? x : minX, fy = points.isEmpty() ? y : minY;
        new Handler(Looper.getMainLooper()).post(() -> {
            PixelUtils.drawPoints(bitmap, points, color);
            callback.addPoints(points, fx, fy);
        });
    }
}
