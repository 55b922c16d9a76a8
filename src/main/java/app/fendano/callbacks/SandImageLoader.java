package app.fendano.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

import java.io.FileInputStream;
import java.io.IOException;

import app.download.DownloadTask;

/**
 * Puts a loaded image file onto the sand drawing, either as sand or as a centered bitmap.
 */
public final class SandImageLoader implements DownloadTask.FileCallback {
    public final com.jaltevo.fendano.tuya.ui.DrawOnSandActivity activity;
    public final int offsetY;
    public final int offsetX;
    
    public SandImageLoader(com.jaltevo.fendano.tuya.ui.DrawOnSandActivity activity, int offsetX, int offsetY) {
        super();
        this.activity = activity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
    
    @java.lang.Override()
    public final void onFileReady(@org.jetbrains.annotations.NotNull()
    java.io.File it) {
        DrawOnSandActivity activity = this.activity;
        // loadAsSand chooses between rendering the file as sand (the two stored numbers are the
        // path count and the stroke width) and placing it as a bitmap centered in the drawing.
        if (activity.loadAsSand) {
            try (FileInputStream in = new FileInputStream(it)) {
                // Sand type 100 loads with mode 3; every other type loads with mode 0.
                int mode = activity.sandMode == 100 ? 3 : 0;
                activity.sandDrawing.loadSvgStream(in, mode, 0xFF000000, offsetX, offsetY);
                activity.sandDrawing.invalidate();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(it.getAbsolutePath());
            if (bitmap == null) {
                return;
            }
            int width = activity.sandDrawing.getWidth();
            int height = activity.sandDrawing.getHeight();
            // Example: a 2000x1000 bitmap in a 1000x1000 view has ratio 2, which is above 1, so it
            // fits to 1000x500.
            float ratio = bitmap.getWidth() * 1.0F / bitmap.getHeight();
            float viewWidth = width;
            float viewHeight = height;
            float fitHeight;
            float fitWidth;
            // fit the bitmap into the view keeping its aspect ratio
            if (ratio > 1.0F * viewWidth / viewHeight) {
                fitHeight = viewWidth / ratio;
                fitWidth = viewWidth;
            } else {
                fitWidth = ratio * viewHeight;
                fitHeight = viewHeight;
            }
            // Each side shrinks by 100 px and the rect is centered. Continuing the example,
            // 1000x500 becomes a 900x400 rect with its top-left at (50, 300).
            float rectWidth = fitWidth - 100.0F;
            float rectHeight = fitHeight - 100.0F;
            float left = (viewWidth - rectWidth) / 2.0F;
            float top = (viewHeight - rectHeight) / 2.0F;
            RectF rect = new RectF(left, top, rectWidth + left, rectHeight + top);
            activity.sandDrawing.setBitmap(bitmap);
            activity.sandDrawing.setBitmapRect(rect);
            activity.sandDrawing.invalidate();
        }
    }
}
