/*
 * Image target typed to an ImageView. It also carries a static helper that reads an int field
 * declared on ImageView by reflection.
 */
package app.imageloader.target;

import android.view.View;
import android.widget.ImageView;

import app.coroutine.AppLogger;

import java.lang.reflect.Field;

public class ImageViewTarget extends BaseImageTarget {

    public ImageViewTarget(ImageView target) {
        super(target);
    }

    public View getTargetView() {
        // Returns null once the ImageView has been garbage collected.
        return (ImageView) target.get();
    }

    /** Reads an int field of ImageView by reflection; returns 0 unless it is positive and below Integer.MAX_VALUE. */
    public static int readIntField(final Object target, final String name) {
        // The field is looked up on ImageView only, so a field declared by a subclass is never
        // found.
        final Class<?> clazz = ImageView.class;
        try {
            final Field f = clazz.getDeclaredField(name);
            f.setAccessible(true);
            // Reading a field that is not an int fails the cast; that exception is caught below.
            final int fieldValue = (Integer) f.get(target);
            // Example: a value of 0, -5 or Integer.MAX_VALUE returns 0, while 120 returns 120.
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE)
                return fieldValue;
        } catch (Exception e) {
            // Any lookup or access failure is logged, and the method then returns 0.
            AppLogger.logError(e);
        }
        return 0;
    }
}
