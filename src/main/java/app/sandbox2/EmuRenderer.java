/*
 * Drives the emulation engine from the GL render thread. Each frame is rendered through Drawing. A
 * surface size change either keeps the current engine setup or reconfigures it and starts the
 * emulation thread once. State is shared through static fields on Drawing and on this class.
 */
package app.sandbox2;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.jaltevo.simulate.Drawing;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class EmuRenderer implements GLSurfaceView.Renderer {
    /* Last frame captured from the emulator */
    public static Bitmap capturedFrame = null;
    /**
     * Set after a frame is stored in capturedFrame; other code reads both static fields to collect
     * it.
     */
    public static Boolean captureDone = false;

    public void onDrawFrame(GL10 gl) {
        Drawing.renderframe();
        // The capture flag is cleared before capturing, so one request yields one frame.
        if(Drawing.capture) {
            Drawing.capture = false;
            capturedFrame = Drawing.capture();
            captureDone = true;
        }
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Drawing.isEngineRunning = false;
        // An engine that is already running, with a matching id and size, is kept rather than
        // reconfigured.
        if ((Drawing.unReady) && (Drawing.sId2 == Drawing.sId) && (Drawing.width == width) && (Drawing.height == height)) {
            Drawing.keepConfig();
            Drawing.force5();
        } else {
            Drawing.sId2 = Drawing.sId;
            Drawing.width = width;
            Drawing.height = height;
            if (Drawing.sShortTwoDimArray[Drawing.sArrayIndex] == null) {
                // A null array is passed with length 0.
                Drawing.configEngine(Drawing.width, Drawing.height, Drawing.sShortTwoDimArray[Drawing.sArrayIndex], (short) 0);
            } else {
                Drawing.configEngine(Drawing.width, Drawing.height, Drawing.sShortTwoDimArray[Drawing.sArrayIndex], (short) Drawing.sShortTwoDimArray[Drawing.sArrayIndex].length);
            }
            // unReady prevents a second emulation thread; EmuThread clears it when its loop ends.
            if (!Drawing.unReady) {
                Drawing.unReady = true;
                Drawing.sThread = new EmuThread();
                Drawing.sThread.setName("emu");
                Drawing.sThread.start();
            }
        }
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.e("ddj", "onSurfaceCreated");
    }
}
