/*
 * Turns a bitmap into a black-on-white line drawing with OpenCV. The image goes to grayscale, gets
 * a 5×5 Gaussian blur, then Canny edges with thresholds 50 and 150, a 3×3 zero-sum sharpening
 * kernel, 3×3 dilation to thicken the lines, and finally inversion. Every intermediate Mat and the
 * working copy are released before a new ARGB_8888 bitmap is returned.
 */
package app.util2;

import android.graphics.Bitmap;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class EdgeDetector {

    public static Bitmap detectEdges(Bitmap bitmap) {
        // bitmapToMat needs ARGB_8888 or RGB_565; this mutable copy is recycled at the end and the
        // caller's bitmap is left as is.
        Bitmap bitmap2 =bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // 转换Bitmap为Mat
        Mat src = new Mat();
        Utils.bitmapToMat(bitmap2, src);

        // 转换为灰度图
        Mat gray = new Mat();
        Imgproc.cvtColor(src, gray, Imgproc.COLOR_RGBA2GRAY); // 使用COLOR_RGBA2GRAY以适应Android的RGBA格式

        // 使用高斯模糊平滑图像
        Mat blurred = new Mat();
        Imgproc.GaussianBlur(gray, blurred, new Size(5, 5), 0);

        // Canny边缘检测
        Mat edges = new Mat();
        // Canny gives a single-channel image holding only 0 and 255.
        Imgproc.Canny(blurred, edges, 50, 150);

        // 使用Laplacian算子来增强边缘
        Mat laplacianKernel = new Mat(3, 3, CvType.CV_32F) {
            {
                put(0, 0, -1);
                put(0, 1, -1);
                put(0, 2, -1);

                put(1, 0, -1);
                put(1, 1, 8);
                put(1, 2, -1);

                put(2, 0, -1);
                put(2, 1, -1);
                put(2, 2, -1);
            }
        };

        Mat laplacian = new Mat();
        // Depth -1 keeps 8-bit output, so results saturate: a lone edge pixel gives 8 * 255,
        // clamped to 255, flat areas sum to 0, and negative sums near edges clamp to 0.
        Imgproc.filter2D(edges, laplacian, -1, laplacianKernel);

        // 使用形态学操作增强边缘
        Mat element = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3));
        Mat morph = new Mat();
        Imgproc.dilate(laplacian, morph, element);

        // 将边缘设置为黑色，背景设置为白色
        Mat invertedMat = new Mat();
        // Inverting turns the 255 edges black and the 0 background white.
        Core.bitwise_not(morph, invertedMat);

        // 将OpenCV的Mat转换为Android的Bitmap
        Bitmap edgeBitmap = Bitmap.createBitmap(invertedMat.cols(), invertedMat.rows(), Bitmap.Config.ARGB_8888);
        // matToBitmap expands the one-channel gray Mat into the RGBA bitmap.
        Utils.matToBitmap(invertedMat, edgeBitmap);

        src.release();
        gray.release();
        blurred.release();
        edges.release();
        laplacianKernel.release();
        laplacian.release();
        element.release();
        morph.release();
        invertedMat.release();
        bitmap2.recycle();

        return edgeBitmap;
    }

}
