/*
 * Static bitmap helpers that each return a new bitmap or file and keep no state: a copy with a
 * text label boxed in its bottom-right corner, a resource image tiled over a given size, a JPEG
 * written into the app cache directory, and a bitmap stretched to an exact size. Methods do not
 * call each other, so callers chain them, for example scaling or watermarking before saving.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {
    /**
     * 给 Bitmap 绘制水印
     *
     * @param src       源图片
     * @param watermark 水印文字
     * @return 带水印的图片
     */
    public static Bitmap drawWatermark(Bitmap src, String watermark) {
        // 创建一个与源图片大小相同的可变位图（用于绘制水印）
        Bitmap watermarkBitmap = src.copy(src.getConfig(), true);
        // Drawing happens on the mutable copy, so src itself is left unchanged.
        Canvas canvas = new Canvas(watermarkBitmap);

        // 1. 创建填充背景的画笔
        Paint bgPaint = new Paint();
        bgPaint.setColor(Color.parseColor("#403F41"));
        bgPaint.setStyle(Paint.Style.FILL);

        // 2. 创建水印文字画笔
        Paint textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#51B0EB")); // 水印文字颜色
        textPaint.setTextSize(50f); // 水印文字大小

        // 3. 计算水印文字的宽高
        Rect textRect = new Rect();
        // Text bounds give the label's pixel width and height at size 50, which size the box and
        // place the text.
        textPaint.getTextBounds(watermark, 0, watermark.length(), textRect);

        // 4. 绘制填充背景（右下角添加文字区域）
        int padding = 20; // 填充背景的内边距
        // The box spans the label plus 20 px on each side; e.g. a 1000×800 image with a 200×40
        // label gets a box from (760,720) to (1000,800).
        Rect bgRect = new Rect(
                watermarkBitmap.getWidth() - textRect.width() - padding * 2,
                watermarkBitmap.getHeight() - textRect.height() - padding * 2,
                watermarkBitmap.getWidth(),
                watermarkBitmap.getHeight()
        );
        canvas.drawRect(bgRect, bgPaint); // 绘制填充背景

        // 5. 在填充背景区域绘制水印文字
        int x = watermarkBitmap.getWidth() - textRect.width() - padding;
        int y = watermarkBitmap.getHeight() - padding;
        canvas.drawText(watermark, x, y, textPaint); // 绘制文字
        return watermarkBitmap;
    }

    /**
     * 创建重复平铺的 Bitmap
     *
     * @param context 上下文
     * @param resId   平铺用的图片资源 ID
     * @param width   目标宽度
     * @param height  目标高度
     * @return 平铺后的 Bitmap
     */
    public static Bitmap createTiledBitmap(Context context, int resId, int width, int height) {
        // 创建目标 Bitmap
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The decoded image becomes the tile; if it is larger than width×height only its top-left
        // part shows.
        Bitmap baseBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        // 通过 BitmapShader 实现平铺
        BitmapShader shader = new BitmapShader(baseBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(shader);

        // 使用绘制矩形填充区域
        canvas.drawRect(new Rect(0, 0, width, height), paint);
        return resultBitmap;
    }

    /**
     * 保存 Bitmap 到缓存目录
     *
     * @param context  上下文
     * @param bitmap   要保存的位图
     * @param fileName 文件名
     * @return 缓存目录中的 File 对象，失败时返回 null
     */
    public static File saveBitmapToCache(Context context, Bitmap bitmap, String fileName) {
        File cacheDir = context.getCacheDir(); // 获取缓存目录
        // An existing file with the same name in the cache directory is overwritten.
        File file = new File(cacheDir, fileName);

        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // JPEG at quality 100 keeps most detail, but transparency is not stored.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream); // 压缩保存
            outputStream.flush();
            outputStream.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int dstWidth, int dstHeight) {
        // 创建统一的目标大小 Bitmap
        Bitmap dstBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        // 计算缩放比例
        float scaleX = dstWidth / (float) bitmap.getWidth();
        float scaleY = dstHeight / (float) bitmap.getHeight();
        // 使用 Matrix 进行缩放
        Matrix matrix = new Matrix();
        // Scaling about (0,0) maps the source's top-left corner onto the destination's top-left
        // corner.
        matrix.setScale(scaleX, scaleY, 0, 0);
        // 绘制到目标的 Bitmap 上
        Canvas canvas = new Canvas(dstBitmap);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return dstBitmap;
    }
}
