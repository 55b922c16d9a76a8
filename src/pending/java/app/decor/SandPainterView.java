package app.decor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.jaltevo.fendano.tuya.bean.DrawEvent;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

import imaging.ImageProcessing;

import java.util.List;

/**
 * Draws into offscreen layers (pathBitmap, overlayBitmap) and receives point batches from
 * ImageProcessing through drawPoints.
 */
public class SandPainterView extends View implements ImageProcessing.ProcessCallback {
    public Canvas pathCanvas;
    public int color;
    public float canvasScale;
    public Bitmap pathBitmap;
    public int mode;
    public PainterListener listener;
    public Bitmap bitmap;
    public Bitmap waveBitmap;
    public boolean dirty;
    public Bitmap overlayBitmap;
    public Canvas overlayCanvas;
    public RectF bitmapRect;
    public Rect clipRect;
    public int viewWidth, viewHeight;

    public int step, count;
    /**
     * Static, so configure on any instance changes the line number every instance writes into its
     * DrawEvents.
     */
    public static int lineNum = 1;


    public interface PainterListener {
    }

    public SandPainterView(Context context) {
        super(context);
    }


    public void resetCanvasScale() {
        if (canvasScale != 1.0f) {
            canvasScale = 1.0f;
            throw null;
        }
    }

    public float getCanvasScale() {
        return canvasScale;
    }

    public void configure(int lineNum, int step, int count) {
        this.count = count;
        this.step = step;
        SandPainterView.lineNum = lineNum;
        throw null;
    }

    public void setColor(int _color) {
        color = _color;
        throw null;
    }

    public int getColor() {
        return color;
    }

    public int getStepCount() {
        throw null;
    }


    @Override
    public void onSizeChanged(int width, int height, int w1, int h1) {
        super.onSizeChanged(width, height, w1, h1);
        viewWidth = width;
        viewHeight = height;
        PainterListener listener = this.listener;
        if (listener != null) {
            // The listener is the hosting activity; set up its painter view
            MagicDrawActivity activity = (MagicDrawActivity) listener;
            activity.painterView.setColor(0xff000000);
            activity.painterView.setMode(3);
            SandPainterView painterView = activity.painterView;
            // The layer bitmaps are created only once, at painterView's size on the first call;
            // later size changes keep them, while clipRect is rebuilt at the current size.
            if (painterView.pathBitmap == null) {
                painterView.pathBitmap = Bitmap.createBitmap(painterView.getWidth(), painterView.getHeight(), Bitmap.Config.ARGB_8888);
                painterView.pathCanvas = new Canvas(painterView.pathBitmap);
            }
            if (painterView.overlayBitmap == null) {
                painterView.overlayBitmap = Bitmap.createBitmap(painterView.getWidth(), painterView.getHeight(), Bitmap.Config.ARGB_8888);
                painterView.overlayCanvas = new Canvas(painterView.overlayBitmap);
            }
            painterView.clipRect = new Rect(0, 0, painterView.getWidth(), painterView.getHeight());

            painterView.configure(1, painterView.step, painterView.count);
            throw null;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode != 4) {
            throw null;
        }

        if (event.getPointerCount() != 1) {
            throw null;
        }

        event.getX();
        event.getY();

        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN && action == MotionEvent.ACTION_MOVE) {
            throw null;
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until pathCanvas exists, that is, until onSizeChanged has run with a
        // listener set.
        if (pathCanvas == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        if (!dirty) {
            canvas.save();
            canvas.setMatrix(null);
            throw null;
        }

        // Cleared before the layers are rebuilt, so one setBitmap leads to one rebuild.
        dirty = false;

        // 清空画布
        pathCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            RectF bitmapRect = this.bitmapRect;
            if (bitmapRect != null) {
                // With a bitmapRect the bitmap is scaled into that rect; without one it is drawn
                // unscaled at the origin.
                pathCanvas.drawBitmap(bitmap, null, bitmapRect, null);
            } else {
                pathCanvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
            }
        }
        throw null;
    }

    @Override
    public void drawPoints(List<Point> map, int minX, int minY) {
        DrawEvent event = new DrawEvent();
        event.setPath(null);
        event.setLineNum(lineNum);
        event.setPaintWidth(1);
        event.setMode(3);
        // The batch's minimum corner becomes the event's origin.
        event.setX(minX - 0.0F);
        event.setY(minY - 0.0F);
        event.setColor(color);
        throw null;
    }

    public void reset() {
        setBitmap(null);
        setBitmapRect(null);
        dirty = false;
        throw null;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int _mode) {
        mode = _mode;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setStep(int _step) {
        throw null;
    }

    public void setListener(PainterListener _listener) {
        listener = _listener;
    }

    public void setBitmap(Bitmap _bitmap) {
        // Marks the cached layers for rebuild on the next onDraw. Unlike setWaveBitmap, it does
        // not call invalidate.
        dirty = true;
        bitmap = _bitmap;
    }

    public void setBitmapRect(RectF rectF) {
        this.bitmapRect = rectF;
    }

    public RectF getBitmapRect() {
        return bitmapRect;
    }


    public Bitmap getPathBitmap() {
        return pathBitmap;
    }

    public void setWaveBitmap(Bitmap bitmap) {
        this.waveBitmap = bitmap;

        invalidate();
    }
}
