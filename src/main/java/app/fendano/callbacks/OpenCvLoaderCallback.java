/*
 * OpenCV loader callback that only writes a debug log when loading succeeds and hands every other
 * status to the base class. The activity argument is dropped; only the context reaches the base
 * class.
 */
package app.fendano.callbacks;

import android.content.Context;
import android.util.Log;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;

public class OpenCvLoaderCallback extends BaseLoaderCallback {
    public OpenCvLoaderCallback(DrawOnSandActivity activity, Context context) {
        super(context);
    }

    @Override
    public void onManagerConnected(int status) {
        if (status != LoaderCallbackInterface.SUCCESS) {
            super.onManagerConnected(status);
        } else {
            Log.d("OpenCV", "OpenCV loaded successfully");
        }
    }
}
