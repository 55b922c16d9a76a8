/*
 * Paints strokes into an offscreen layer and records each finished stroke, mirror or fill as a
 * DrawEvent, so the layer can be rebuilt from the events. onSizeChanged, with the listener already
 * set, creates the layers; until then touches are refused and onDraw draws nothing. Mode 5 fills:
 * a release starts an ImageProcessing thread, whose points come back through addPoints as a
 * point-list event. Mode 4 pans and zooms through matrix instead of drawing. Every new event
 * pushes onto MagicDrawActivity's static undo stack, and reset clears that stack, so the activity
 * and this view share that state.
 */
package app.decor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.share.PixelUtils;
import app.support.TimeAndPoints;

import com.jaltevo.fendano.tuya.bean.CollectingPath;

import com.jaltevo.fendano.tuya.bean.DrawEvent;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

import imaging.ImageProcessing;

import org.opencv.core.Mat;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws into offscreen layers (pathBitmap, overlayBitmap) and receives point batches from
 * ImageProcessing through addPoints.
 */
public class SandPainterView extends View implements ImageProcessing.ProcessCallback {
    public Canvas pathCanvas;
    public int color;
    /**
     * Zoom factor, kept between 1 and 5 by the scale gesture; touch points are divided by it to
     * reach layer coordinates.
     */
    public float canvasScale = 1.0f;
    public Bitmap pathBitmap;
    public int mode;
    public PainterListener listener;
    public Bitmap bitmap;
    public Bitmap waveBitmap;
    /**
     * When true, the next onDraw clears both layers, repaints the background bitmap and replays
     * every event.
     */
    public boolean dirty;
    public Bitmap overlayBitmap;
    public Canvas overlayCanvas;
    /**
     * If set, the background is stretched into this rect; otherwise it is drawn at the origin at
     * its own size.
     */
    public RectF bitmapRect;
    public Rect clipRect;
    /**
     * Recorded in onSizeChanged; their halves are the mirror centre.
     */
    public int viewWidth, viewHeight;

    public int step, count;
    /**
     * Static, so it is shared by all instances and stamped into every event.
     */
    public static int lineNum = 1;
    public int brushSize;
    public Matrix matrix = new Matrix();
    public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint wavePaint = new Paint();
    public Paint stepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public CollectingPath currentPath = new CollectingPath();
    /**
     * Every committed stroke, mirror and fill, in order; the dirty rebuild replays them.
     */
    public List<DrawEvent> events = new ArrayList<>();
    /** The events undone, the last on top; redo puts them back. */
    public List<DrawEvent> undoneEvents = new ArrayList<>();
    /** Guide outlines shown one at a time by stepIndex. */
    public List<DrawEvent> steps = new ArrayList<>();
    /**
     * Index into steps; an index outside the list shows no guide.
     */
    public int stepIndex;
    /**
     * Previous finger position, used for pan deltas in mode 4.
     */
    public float lastX, lastY;
    /**
     * Mode 5 fills only when both are set; they go to ImageProcessing.
     */
    public Mat mat1;
    public Mat mat2;
    public ScaleGestureDetector scaleDetector;


    public interface PainterListener {
    }

    public SandPainterView(Context context) {
        this(context, null);
    }

    public SandPainterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (Paint paint : new Paint[]{strokePaint, eraserPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        wavePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        stepPaint.setColor(Color.RED);
        stepPaint.setStyle(Paint.Style.STROKE);
        stepPaint.setStrokeWidth(5f);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the scale; for example, 4.5 × 1.2 = 5.4 becomes 5.0. setScale replaces
                // any earlier pan with a scale about the focus point.
                canvasScale = Math.max(1.0f, Math.min(canvasScale * detector.getScaleFactor(), 5.0f));
                matrix.setScale(canvasScale, canvasScale, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }


    /**
     * Skips the redraw when already at 1.
     */
    public void resetCanvasScale() {
        if (canvasScale != 1.0f) {
            canvasScale = 1.0f;
            matrix.reset();
            invalidate();
        }
    }

    public float getCanvasScale() {
        return canvasScale;
    }

    /**
     * Besides this view, it also changes the static lineNum for all instances; step sets the brush
     * size and both paint widths.
     */
    public void configure(int lineNum, int step, int count) {
        this.count = count;
        this.step = step;
        SandPainterView.lineNum = lineNum;
        brushSize = step;
        strokePaint.setStrokeWidth(step);
        eraserPaint.setStrokeWidth(step);
    }

    public void setColor(int _color) {
        color = _color;
        strokePaint.setColor(_color);
    }

    public int getColor() {
        return color;
    }

    public int getStepCount() {
        return steps.size();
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
            // Starts with black and mode 3.
            this.setColor(0xff000000);
            this.setMode(3);
            SandPainterView painterView = this;
            if (painterView.pathBitmap == null) {
                painterView.pathBitmap = Bitmap.createBitmap(painterView.getWidth(), painterView.getHeight(), Bitmap.Config.ARGB_8888);
                painterView.pathCanvas = new Canvas(painterView.pathBitmap);
            }
            if (painterView.overlayBitmap == null) {
                painterView.overlayBitmap = Bitmap.createBitmap(painterView.getWidth(), painterView.getHeight(), Bitmap.Config.ARGB_8888);
                painterView.overlayCanvas = new Canvas(painterView.overlayBitmap);
            }
            painterView.clipRect = new Rect(0, 0, painterView.getWidth(), painterView.getHeight());

            // Resets lineNum to 1 and keeps the current step and count.
            painterView.configure(1, painterView.step, painterView.count);
            // Makes the first onDraw build the layers.
            painterView.dirty = true;
            painterView.invalidate();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when there are no layers or the view is disabled leaves the touch
        // unconsumed.
        if (pathCanvas == null || !isEnabled()) {
            return false;
        }
        if (mode != 4) {
            // Touches are taken back through the zoom into layer coordinates.
            float[] values = new float[9];
            matrix.getValues(values);
            // For example, scale 2, x translation -100 and a touch at 300 give (300 + 100) / 2 =
            // 200 in layer coordinates.
            float x = (event.getX() - values[Matrix.MTRANS_X]) / canvasScale;
            float y = (event.getY() - values[Matrix.MTRANS_Y]) / canvasScale;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    currentPath.reset();
                    currentPath.moveTo(x, y);
                    // Widths are set again because the rebuild in onDraw leaves them at the last
                    // replayed event's width.
                    strokePaint.setStrokeWidth(brushSize);
                    eraserPaint.setStrokeWidth(brushSize);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Fill mode ignores moves and acts only on release.
                    if (mode == 5) {
                        break;
                    }
                    currentPath.lineTo(x, y);
                    // The whole path so far is drawn again on each move; mode 1 uses the CLEAR
                    // paint to erase.
                    pathCanvas.drawPath(currentPath, mode == 1 ? eraserPaint : strokePaint);
                    CollectingPath movedMirror = mirrorOf(currentPath);
                    if (mode != 1 && movedMirror != null) {
                        pathCanvas.drawPath(movedMirror, strokePaint);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mode == 5) {
                        // Sends the release point, the current colour and pathBitmap to a worker
                        // thread; its results arrive later through addPoints.
                        if (mat1 != null && mat2 != null) {
                            new ImageProcessing(mat1, mat2, this, (int) x, (int) y, color, pathBitmap).start();
                        }
                    } else {
                        currentPath.lineTo(x, y);
                        pathCanvas.drawPath(currentPath, mode == 1 ? eraserPaint : strokePaint);
                        DrawEvent drawEvent = new DrawEvent();
                        // The event keeps a copy, because currentPath is reset below for the next
                        // stroke.
                        drawEvent.setPath(new CollectingPath(currentPath));
                        drawEvent.setLineNum(lineNum);
                        drawEvent.setPaintWidth(brushSize);
                        drawEvent.setMode(mode);
                        drawEvent.setX(x);
                        drawEvent.setY(y);
                        drawEvent.setColor(color);
                        addEvent(drawEvent);
                        // The mirrored copy is an event of its own, with its own undo flag, as on
                        // SandDrawing.
                        CollectingPath mirror = mirrorOf(currentPath);
                        if (mode != 1 && mirror != null) {
                            pathCanvas.drawPath(mirror, strokePaint);
                            DrawEvent mirrorEvent = new DrawEvent();
                            mirrorEvent.setPath(mirror);
                            mirrorEvent.setLineNum(lineNum);
                            mirrorEvent.setPaintWidth(brushSize);
                            mirrorEvent.setMode(mode);
                            mirrorEvent.setColor(color);
                            addEvent(mirrorEvent);
                        }
                    }
                    currentPath.reset();
                    break;
            }
            invalidate();
            return true;
        }

        // In mode 4, two or more fingers go to the scale detector. When one finger lifts,
        // lastX/lastY jump to the other one (index 1 if index 0 lifted, else 0), so the next
        // one-finger move does not pan by the gap between them.
        if (event.getPointerCount() != 1) {
            scaleDetector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
            }
            return true;
        }

        float x = event.getX();
        float y = event.getY();

        int action = event.getAction();
        // Only ACTION_MOVE pans; down and up just record the position.
        if (action != MotionEvent.ACTION_DOWN && action == MotionEvent.ACTION_MOVE) {
            // Pans by the finger's move, keeping the zoomed layers over the view.
            float[] values = new float[9];
            matrix.getValues(values);
            // Keeps the translation between -(size × scale - size) and 0, so the zoomed layer
            // always covers the view. For example, width 1000 at scale 2 allows -1000 to 0; from
            // -900, a 200-pixel move left would reach -1100, is clamped to -1000, and dx is -100.
            float dx = Math.max(-(getWidth() * canvasScale - getWidth()), Math.min(0, values[Matrix.MTRANS_X] + x - lastX)) - values[Matrix.MTRANS_X];
            float dy = Math.max(-(getHeight() * canvasScale - getHeight()), Math.min(0, values[Matrix.MTRANS_Y] + y - lastY)) - values[Matrix.MTRANS_Y];
            matrix.postTranslate(dx, dy);
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pathCanvas == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Clean path: draw both layers and the current guide outline under the zoom only, with
        // setMatrix(null) first so any matrix already on the canvas is dropped.
        if (!dirty) {
            canvas.save();
            canvas.setMatrix(null);
            canvas.concat(matrix);
            canvas.drawBitmap(pathBitmap, 0, 0, null);
            canvas.drawBitmap(overlayBitmap, 0, 0, null);
            if (stepIndex < steps.size() && steps.get(stepIndex) != null) {
                canvas.drawPath(steps.get(stepIndex).getPath(), stepPaint);
            }
            canvas.restore();
            if (waveBitmap != null) {
                // Drawn after restore, so it is unzoomed and fills clipRect; DST_IN keeps what is
                // already drawn only where the wave bitmap has alpha.
                canvas.drawBitmap(waveBitmap, null, clipRect, wavePaint);
            }
            return;
        }

        // Cleared first so the call to itself below takes the clean path.
        dirty = false;

        // 清空画布
        pathCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The overlay is only cleared here; the rebuild draws nothing back into it.
        overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            RectF bitmapRect = this.bitmapRect;
            if (bitmapRect != null) {
                pathCanvas.drawBitmap(bitmap, null, bitmapRect, null);
            } else {
                pathCanvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
            }
        }
        for (DrawEvent event : events) {
            // Fill events carry a point list and are plotted pixel by pixel; stroke events redraw
            // their path with their own mode, width and colour.
            if (event.getPointList() != null) {
                PixelUtils.drawPoints(pathBitmap, TimeAndPoints.parsePoints(event.getPointList()), event.getColor());
            } else {
                Paint paint = event.getMode() == 1 ? eraserPaint : strokePaint;
                paint.setStrokeWidth(event.getPaintWidth());
                strokePaint.setColor(event.getColor());
                pathCanvas.drawPath(event.getPath(), paint);
            }
        }
        // Replay changed strokePaint's colour for each event, so the current colour is put back.
        strokePaint.setColor(color);
        // dirty is now false, so this call draws the rebuilt layers to the screen.
        onDraw(canvas);
    }

    @Override
    public void addPoints(List<Point> map, int minX, int minY) {
        DrawEvent event = new DrawEvent();
        event.setPath(null);
        event.setLineNum(lineNum);
        event.setPaintWidth(1);
        event.setMode(3);
        event.setX(minX - 0.0F);
        event.setY(minY - 0.0F);
        event.setColor(color);
        StringBuilder sb = new StringBuilder();
        for (Point point : map) {
            sb.append(sb.length() == 0 ? "" : ",").append(point.x).append(",").append(point.y);
        }
        event.setPointList(sb.toString());
        addEvent(event);
        invalidate();
    }

    /** A finished stroke or fill joins the drawing with its undo flag (1); nothing undone comes back after it. */
    public void addEvent(DrawEvent event) {
        events.add(event);
        undoneEvents.clear();
        MagicDrawActivity.undoStack.add(1);
        MagicDrawActivity.redoStack.clear();
    }

    /**
     * The path mirrored for the host's symmetry choice, as SandDrawing mirrors a stroke: 2 across
     * the vertical centre line, 3 across the horizontal one; null for none.
     */
    public CollectingPath mirrorOf(CollectingPath path) {
        // The listener must be a MagicDrawActivity. For example, with viewWidth 1000 and symmetry
        // 2, a point at x = 100 maps to x = 900.
        int symmetryMode = ((MagicDrawActivity) listener).symmetryMode;
        if (symmetryMode != 2 && symmetryMode != 3) {
            return null;
        }
        Matrix mirror = new Matrix();
        mirror.setScale(symmetryMode == 2 ? -1 : 1, symmetryMode == 3 ? -1 : 1, viewWidth / 2f, viewHeight / 2f);
        CollectingPath copy = new CollectingPath(path);
        copy.transform(mirror);
        return copy;
    }

    /**
     * setBitmap sets dirty, and dirty is then cleared because the layers are emptied directly
     * below. The activity's static undo and redo stacks are cleared too.
     */
    public void reset() {
        setBitmap(null);
        setBitmapRect(null);
        dirty = false;
        events.clear();
        undoneEvents.clear();
        MagicDrawActivity.undoStack.clear();
        MagicDrawActivity.redoStack.clear();
        steps.clear();
        stepIndex = 0;
        if (pathCanvas != null) {
            pathCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        invalidate();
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

    /**
     * Not range-checked; onDraw skips indexes outside the list.
     */
    public void setStep(int _step) {
        stepIndex = _step;
        invalidate();
    }

    public void setListener(PainterListener _listener) {
        listener = _listener;
    }

    /**
     * Marks dirty so the next draw rebuilds with the new background; setBitmapRect does not, so a
     * new rect takes effect only at the next rebuild.
     */
    public void setBitmap(Bitmap _bitmap) {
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

    /**
     * Passing null removes the alpha mask from later draws.
     */
    public void setWaveBitmap(Bitmap bitmap) {
        this.waveBitmap = bitmap;

        invalidate();
    }
}
