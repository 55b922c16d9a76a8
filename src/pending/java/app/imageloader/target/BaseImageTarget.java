/*
 * Image-loading target that holds its view weakly and puts drawables into it only on the main
 * thread. When the drawable is an AnimationDrawable, it starts the animation. Any attempt from
 * another thread is logged and refused. Hash codes follow the view while the view is still alive.
 */
package app.imageloader.target;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.coroutine.AppLogger;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BaseImageTarget implements ImageTarget {

    /**
     * A weak reference, so this target does not keep the view from being garbage collected.
     */
    public Reference<View> target;
    /**
     * Set to true on construction; it is not read anywhere here.
     */
    public boolean active;

    public BaseImageTarget(View target) {
        // A null view is rejected at once, so target.get() can only return null after the view has
        // been collected.
        if (target == null) throw new IllegalArgumentException("view must not be null");

        this.target = new WeakReference<>(target);
        this.active = true;
    }


    public boolean setDrawable(Drawable drawable) {
        // View changes are allowed only on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {//main thread
            View targetView = this.target.get();
            // Returns false once the view has been collected. A live view must be an ImageView, or
            // the cast below throws ClassCastException.
            if (targetView == null) return false;
            ((ImageView) targetView).setImageDrawable(drawable);

            // Animated drawables are started here, so callers do not have to start them
            // themselves.
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable anim = (AnimationDrawable) drawable;
                anim.start();
            }

            return true;
        }

        // Called off the main thread, the method logs a warning and returns false without touching
        // the view.
        AppLogger.log(Log.WARN, null, "Can't set a drawable into view. You should call ImageLoader on UI thread for it.");
        return false;
    }

    public int getViewHashCode() {
        View targetView = this.target.get();
        // Once the view has been collected, the value changes to this object's own identity hash.
        return (targetView == null) ? super.hashCode() : targetView.hashCode();
    }


}
