package org.opencv.android;

import android.content.Context;
import android.util.Log;

/** Stand-in for OpenCV Android's BaseLoaderCallback: a failed load is logged. */
public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    protected final Context mAppContext;

    public BaseLoaderCallback(Context appContext) {
        this.mAppContext = appContext;
    }

    @Override
    public void onManagerConnected(int status) {
        if (status != SUCCESS) {
            // Only logs failure; OpenCV shows an error dialog.
            Log.e("OpenCVLoader", "OpenCV loading failed, status " + status);
        }
    }
}
