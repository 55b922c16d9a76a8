/*
 * Converts a bitmap into an in-memory PNG byte array and can free the bitmap afterwards.
 */
package app.util.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /** Encodes the bitmap as PNG, optionally recycling it afterwards. */
    public static byte[] toPngBytes(Bitmap image, boolean isRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 is ignored.
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (isRecycle) {
            // The bitmap is recycled only after compress has already read its pixels.
            image.recycle();
        }
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
