/*
 * Implements a drawing view that turns touches into DrawEvent records and paints them as sand tile
 * strokes, plain or erasing lines, masked brush patterns or pixel point sets. Every record lives
 * in events. Finished strokes are painted straight into pathBitmap through drawCanvas, and the
 * live stroke goes into strokeBitmap through bufferCanvas. onDraw shows both through the
 * zoom-and-pan matrix and repaints pathBitmap from events whenever undo, redo or loading sets
 * needsRedraw. getDrawModel and loadDrawModel turn events into a width-scalable JSON model and
 * back, replaying it with one animator per path. initCanvas has to run once the view has a size
 * and before any touch, because most drawing code expects its bitmaps, canvases and tiles to
 * exist.
 */
package com.jaltevo.fendano.tuya.widget;

import imaging.ImageProcessing;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.share.PixelUtils;
import app.support.TimeAndPoints;
import app.util2.ImageStorage;
import app.util2.ImageUtils;
import app.util2.SvgParser;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.CollectingPath;
import com.jaltevo.fendano.tuya.bean.DrawData;
import com.jaltevo.fendano.tuya.bean.DrawEvent;
import com.jaltevo.fendano.tuya.bean.DrawModel;

import anim.PathAnimationListener;
import brush.BrushType;
import res.BrushResources;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.opencv.core.Mat;

/**
 * 仿沙画的绘画
 */
public class SandDrawing extends View implements ImageProcessing.ProcessCallback {
    /**
     * Brush kind given to events in modes 6, 7 and 8; onTouchEvent decodes brushResId only when it
     * is BRUSH or PICTURE.
     */
    public BrushType brushType;
    /**
     * Drawable decoded and scaled into brushPattern on the first touch after brushPending is set;
     * null skips the decode.
     */
    public Integer brushResId;
    /**
     * Stroke width and stamp size in view pixels; sand tiles are scaled by brushSize over the
     * start tile's width, and stepSpacing is derived from it.
     */
    public int brushSize;
    /**
     * Name used in brush cache keys: mode 8 events store it as is, modes 6 and 7 as name_size, for
     * example dot_32.
     */
    public String brushName;
    /**
     * Static, so shared by every instance; when above zero, updateStepSpacing uses the pattern's
     * shorter side times this value as the spacing for modes 6 and 7.
     */
    public static float brushScale;
    /**
     * Static factor that onTouchEvent multiplies by the decoded pattern's width over brushSize to
     * get brushScale.
     */
    public static float brushRatio;
    /**
     * Zoom and pan for the whole picture in onDraw; touch points are mapped back through its scale
     * and translation to bitmap coordinates.
     */
    public Matrix matrix = new Matrix();
    /**
     * Finished picture; drawCanvas draws into it, and save writes a copy of it.
     */
    public Bitmap pathBitmap;
    /**
     * Kept between 1 and 5 by pinch zoom and between 1 and 3 by setStep.
     */
    public float canvasScale = 1f; // 当前缩放比例
    public Canvas drawCanvas;
    /**
     * Live stroke layer, cleared and redrawn on each move and drawn over pathBitmap.
     */
    public Bitmap strokeBitmap;
    public Canvas bufferCanvas;
    public Bitmap backgroundBitmap;
    /**
     * Area backgroundBitmap is stretched into when the picture is rebuilt; null draws it unscaled
     * at the origin.
     */
    public RectF bitmapRect;
    /**
     * Previous touch point in bitmap coordinates, used as the control point of the next smoothing
     * curve.
     */
    public Float prevX;
    public Float prevY;
    /**
     * Static and shared; applyBrushWidth overwrites it, and new events copy it.
     */
    public static int lineNum = 1;
    /**
     * Distance in pixels between stamped tiles, set by updateStepSpacing.
     */
    public float stepSpacing = 1.0f;
    public Bitmap tempBitmap; //临时画布
    public Canvas tempCanvas;
    /**
     * Path of the current touch in bitmap coordinates; mirrorPath follows it, reflected about the
     * view's centre line, when the host reports draw mode 2 or 3.
     */
    public CollectingPath mainPath;
    public CollectingPath mirrorPath;
    public Paint strokePaint;
    /**
     * Drawn with DST_IN and alpha 0, the stroke's coverage turns the destination transparent,
     * which makes this paint an eraser.
     */
    public Paint eraserPaint;
    public Paint deletePaint;
    /**
     * DST_IN paint: the wave bitmap's alpha masks whatever is already on screen.
     */
    public Paint wavePaint;
    public Paint cursorPaint;
    public Paint tempPaint;
    public boolean drawTemp = false;
    /**
     * Used for mode 7 stamps; its SRC_IN colour filter tints every opaque tile pixel to the chosen
     * colour.
     */
    public Paint patternPaint;
    public int viewWidth;
    public int viewHeight;
    public int screenWidth;
    public int screenHeight;
    /**
     * Centre of the eraser cursor; null hides it.
     */
    public Float touchX;
    public Float touchY;
    /**
     * Overlay drawn last, outside the zoom matrix, stretched over waveRect.
     */
    public Bitmap waveBitmap;
    public Rect waveRect;
    /**
     * Middle sand tiles; drawStamps picks one for each stamp from randomTypes.
     */
    public Bitmap brushTile0;
    public Bitmap brushTile1;
    public Bitmap brushTile2;
    public Bitmap brushPattern;
    public Bitmap svgBitmap;
    public Bitmap dotTile;
    /**
     * Tiles for the first and last stamp of each path contour.
     */
    public Bitmap startTile;
    public Bitmap endTile;
    /**
     * Makes the next onDraw clear pathBitmap and repaint the background and every event; onDraw
     * resets it.
     */
    public boolean needsRedraw = false;
    public int color = Color.parseColor("#000000");
    /**
     * Index into steps of the guide shape shown; a null entry shows none.
     */
    public int stepIndex = 0;
    /**
     * A hundred values from 0 to 2, drawn once per view, so repainting the same path gives the
     * same tile order.
     */
    public List<Integer> randomTypes = new ArrayList<Integer>();
    public float lastX, lastY;
    /**
     * When set, the next touch decodes and caches the selected brush before handling the event.
     */
    public boolean brushPending = false;
    /**
     * Reused for the live preview on each move and never added to events.
     */
    public DrawEvent currentEvent = new DrawEvent();
    /**
     * Brush bitmaps by key, read by drawStamps and onDraw; modes 6 and 7 use name_size keys, mode
     * 8 the plain name.
     */
    public Map<String, Bitmap> brushCache = new HashMap<>();
    /**
     * Handed, with the tapped point, to ImageProcessing on analytic taps.
     */
    public Mat mat1;
    public Mat mat2;
    /**
     * Every drawn stroke in order: the source for full repaints, undo, saving and, during replay,
     * index-matched with animatedPaths.
     */
    public List<DrawEvent> events = new ArrayList<>();
    /**
     * Guide shapes from loadStepStream, ending with a null entry.
     */
    public List<DrawEvent> steps = new ArrayList<>();
    public List<DrawEvent> undoFlags = new ArrayList<>();
    /**
     * Undone events, the most recent at the end; a new stroke empties it.
     */
    public List<DrawEvent> redoEvents = new ArrayList<>();
    public ScaleGestureDetector scaleDetector;
    public Context context;
    /**
     * 0 sand tiles, 1 eraser, 3 plain line, 4 pan and zoom, 5 seed point for ImageProcessing, 6
     * continuous and 7 dot brushes, 8 pattern brush.
     */
    public int mode = 0;
    /**
     * Chooses tile sets in loadBrushTiles and the sand base in loadDrawModel; the value 100000
     * makes loadSvgStream render a background image instead of adding events.
     */
    public int sandIndex = 0;

    /**
     * Host callbacks: getStepFlags is a list this view appends to for each new event and trims on
     * undo, and getDrawMode values 2 and 3 turn on left-right and top-bottom mirroring.
     */
    public interface DrawCallback {
        void onStepAdded();

        int getDrawMode();

        void onClear();

        void showMessage(String msg);

        void initViews();

        void onCreate();

        void onScaleChanged(float scale);

        void onTouchUpdated();

        List<Integer> getStepFlags();
    }

    /**
     * Drops events flagged as SVG paths and takes one entry off the front of the step flag list
     * for each, then repaints from the events that remain.
     */
    public void removeSvgEvents() {
        if (events.isEmpty()) return;
        Iterator<DrawEvent> it = events.iterator();
        while (it.hasNext()) {
            DrawEvent e = it.next();
            if (e.isSVGPath()) {
                it.remove();
                if (listener != null) {
                    listener.getStepFlags().remove(0);
                }
            }
        }
        needsRedraw = true;
        invalidate();
    }

    /**
     * Optional; the code checks it for null before each call.
     */
    public DrawCallback listener;

    public void setListener(DrawCallback listener) {
        this.listener = listener;
    }

    public float getCanvasScale() {
        return canvasScale;
    }

    public RectF getBitmapRect() {
        return bitmapRect;
    }

    public int getMode() {
        return mode;
    }
    public Bitmap getTempBitmap() {
        return tempBitmap;
    }

    public void setTempBitmap(Bitmap tempBitmap) {
        this.tempBitmap = tempBitmap;
    }

    public void setDrawTempBitmap(boolean drawTemp) {
        this.drawTemp = drawTemp;
    }

    /**
     * Multiplies canvasScale by each pinch step and clamps the result to 1–5: at 4, a factor of
     * 1.5 gives 6, which is held at 5.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            canvasScale *= detector.getScaleFactor();
            canvasScale = Math.max(1.0f, Math.min(canvasScale, 5.0f));
            if (listener != null) {
                listener.onScaleChanged(canvasScale);
            }
            // setScale replaces the whole matrix, so any pan translation is dropped and the scale
            // is taken about the current pinch focus.
            matrix.setScale(canvasScale, canvasScale, detector.getFocusX(), detector.getFocusY());
            float[] values = new float[9];
            matrix.getValues(values);
            invalidate();
            return true;
        }
    }

    @Override
    public void addPoints(List<Point> points, int pathX, int pathY) {

        DrawEvent event = new DrawEvent();
        event.setPath(null);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            sb.append(point.x);
            sb.append(",");
            sb.append(point.y);
            if (i < points.size() - 1) {
                sb.append(",");
            }
        }
        event.setPointList(sb.toString());
        event.setLineNum(lineNum);
        event.setPaintWidth(1);
        event.setMode(5);
        event.setX((float) pathX);
        event.setY((float) pathY);
        event.setColor(color);
        events.add(event);
        if (listener != null) {
            listener.getStepFlags().add(1);
            listener.onTouchUpdated();
            listener.initViews();
        }
        invalidate();
    }

    public Bitmap getPathBitmap() {
        return pathBitmap;
    }

    /**
     * Empties everything drawn: background, histories, guide steps, events and the host's flags,
     * then wipes pathBitmap. needsRedraw is turned off again because nothing remains to repaint.
     */
    public void clearDrawing() {
        setBitmap(null);
        setBitmapRect(null);
        needsRedraw = false;
        stepIndex = 0;
        steps.clear();
        undoFlags.clear();
        redoEvents.clear();
        events.removeAll(events);
        if (listener != null) {
            listener.getStepFlags().clear();
            listener.onClear();
        }
        if (drawCanvas != null) {
            drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        // Only a temp layer already in use is replaced, with a fresh transparent one of the view's
        // size.
        if (drawTemp && tempBitmap != null && getWidth() > 0) {
            tempBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            tempCanvas = new Canvas(tempBitmap);
            tempCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            tempCanvas.save();
        }
        waveBitmap = null;
        invalidate();
    }


    /**
     * Takes the last event back, with its step flag, and keeps it for redo. False when there is
     * nothing to undo.
     */
    public boolean undo() {
        if (events.isEmpty()) return false;
        // Example: events [A, B] becomes [A] and redoEvents gains B; the repaint then rebuilds
        // pathBitmap without B.
        redoEvents.add(events.remove(events.size() - 1));
        if (listener != null && !listener.getStepFlags().isEmpty()) {
            listener.getStepFlags().remove(listener.getStepFlags().size() - 1);
        }
        needsRedraw = true;
        invalidate();
        return true;
    }

    /**
     * Puts the last undone event back. False when there is nothing to redo.
     */
    public boolean redo() {
        if (redoEvents.isEmpty()) return false;
        // B returns to the end of events, and the repaint draws it again over everything before
        // it.
        events.add(redoEvents.remove(redoEvents.size() - 1));
        if (listener != null) {
            listener.getStepFlags().add(1);
        }
        needsRedraw = true;
        invalidate();
        return true;
    }

    /**
     * Forgets what undo and redo could bring back.
     */
    public void clearHistory() {
        undoFlags.clear();
        redoEvents.clear();
    }

    /**
     * Back to the whole canvas: zoom and pan reset, guide steps dropped, strokes redrawn.
     */
    public void reset() {
        // Events and histories stay; only the view transform and guide steps go.
        canvasScale = 1f;
        matrix.reset();
        steps.clear();
        stepIndex = 0;
        if (listener != null) {
            listener.onScaleChanged(canvasScale);
        }
        needsRedraw = true;
        invalidate();
    }

    /**
     * The drawing as a .dg model, the form loadDrawModel replays: one DrawData per event, sizes in
     * this view's pixels with its width recorded.
     */
    public DrawModel getDrawModel() {
        DrawModel model = new DrawModel();
        model.setSandIndex(sandIndex);
        for (DrawEvent event : events) {
            DrawData data = new DrawData();
            data.setBrushRes(event.getBrushKey());
            // A missing colour or width falls back to the view's current one, and a missing
            // position to 0.
            data.setColor(event.getColor() == null ? color : event.getColor());
            if (event.getPath() != null) {
                // Saved as the path's text, which loadDrawModel reads back as comma-separated x,y
                // pairs.
                data.setPathData(event.getPath().getSb().toString());
            }
            data.setPathTextContent(event.getPathTextContent());
            if (event.getMatrix() != null) {
                float[] values = new float[9];
                event.getMatrix().getValues(values);
                data.setMatrixValues(values);
            }
            data.setPaintWidth(event.getPaintWidth() == null ? brushSize : event.getPaintWidth());
            // Each entry records the current view size, so loading can scale by new width over
            // saved width.
            data.setWidth(getWidth());
            data.setHeight(getHeight());
            data.setMode(event.getMode());
            data.setX(event.getX() == null ? 0 : event.getX());
            data.setY(event.getY() == null ? 0 : event.getY());
            if (event.getScale() != null) {
                data.setScale(event.getScale());
            }
            if (event.getPath_delta() != null) {
                data.setPathDelta(event.getPath_delta());
            }
            data.setPoints(event.getPointList());
            model.getData().add(data);
        }
        return model;
    }

    public void saveDrawModel(File file) throws IOException {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(new Gson().toJson(getDrawModel()));
        }
    }

    /**
     * Saves the picture as DCIM/sanddraw/NAME.png and the drawing as NAME.dg in the cache's
     * DCIM/sanddraw_part/, where the works list looks for a replay, then reports true.
     */
    public void save(Observer<Boolean> observer) {
        String name = "sand_" + System.currentTimeMillis();
        // Copied on the calling thread, so the background save works on a snapshot while drawing
        // goes on.
        Bitmap picture = pathBitmap.copy(Bitmap.Config.ARGB_8888, false);
        // Runs on the io scheduler and reports to the observer on the main thread; an exception
        // from either write reaches onError instead of true.
        Observable.fromCallable(() -> {
            // The picture goes into DCIM/sanddraw and the gallery, the drawing beside it.
            ImageStorage.saveBitmap(picture, (Activity) getContext(), name + ".png", true, true);
            // The cast to Activity above requires this view to sit in an Activity context.
            File partDir = new File(getContext().getCacheDir() + "/DCIM/sanddraw_part/");
            partDir.mkdirs();
            saveDrawModel(new File(partDir, name + ".dg"));
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Clears the drawing on any message it handles, on the thread of the looper it was created on.
     */
    public class ResetHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            clearDrawing();
        }
    }

    public Bitmap getBitmap() {
        return backgroundBitmap;
    }

    public SandDrawing(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onDraw clears its canvas first: on its own layer that clears this view only, not the sand below
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        ViewConfiguration.get(context).getScaledTouchSlop();
        prevY = prevX = 0f;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        // Fixed tile order for this view: stamp index i uses entry i mod 100.
        for (int i = 0; i < 100; i++) {
            randomTypes.add(new Random().nextInt(3));
        }
        // Full display size; guide shapes and rect-bound events are centred horizontally against
        // this width rather than the view's.
        screenWidth = ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        screenHeight = ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        this.context = context;
        mainPath = new CollectingPath();
        mirrorPath = new CollectingPath();
        strokePaint = new Paint();
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        //初始化橡皮配置
        eraserPaint = new Paint();
        // Alpha 0 with DST_IN leaves destination pixels under the stroke transparent.
        eraserPaint.setAlpha(0);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        eraserPaint.setAntiAlias(true);
        eraserPaint.setDither(true);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        // brushSize is still 0 at this point; applyBrushWidth sets the real width later.
        eraserPaint.setStrokeWidth(brushSize);
        deletePaint = new Paint();
        deletePaint.setAntiAlias(true);
        deletePaint.setDither(true);
        deletePaint.setColor(Color.RED);
        deletePaint.setStyle(Paint.Style.FILL);
        deletePaint.setStrokeWidth(5f);
        //初始化波浪配置
        wavePaint = new Paint();
        // Lets the wave bitmap act as an alpha mask over what is already drawn.
        wavePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        //初始化鼠标配置
        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setDither(true);
        cursorPaint.setColor(getResources().getColor(R.color.black));
        cursorPaint.setStrokeWidth(2f);
        // White 20-pixel stroke that traces mainPath onto the temp layer while drawTemp is on.
        tempPaint = new Paint();
        tempPaint.setAntiAlias(true);
        tempPaint.setDither(true);
        tempPaint.setStyle(Paint.Style.STROKE);
        tempPaint.setColor(getResources().getColor(R.color.white));
        tempPaint.setStrokeWidth(20f);
        // Colour is supplied by the SRC_IN filter that setColor and ACTION_DOWN set.
        patternPaint = new Paint();
        patternPaint.setAntiAlias(true);
        patternPaint.setDither(true);
        patternPaint.setColor(Color.BLACK);
        patternPaint.setStyle(Paint.Style.STROKE);
        patternPaint.setStrokeJoin(Paint.Join.ROUND);
        patternPaint.setStrokeCap(Paint.Cap.ROUND);
        patternPaint.setStrokeWidth(9f);


    }

    /**
     * Applies the size and tile set, then loads each tile only while it is still null, so a later
     * sandIndex leaves loaded tiles unchanged. An index outside an array falls back to its first
     * entry. It runs on each ACTION_DOWN and from initCanvas, and it creates pathBitmap and
     * strokeBitmap once the view has a size.
     */
    public void loadBrushTiles(int lineNum, int brushSize, int sandIndex) {
        this.sandIndex = sandIndex;
        this.brushSize = brushSize;
        applyBrushWidth(lineNum, brushSize);
        if (startTile == null) {
            startTile = BitmapFactory.decodeResource(getResources(), sandIndex < BrushResources.startTiles.length && sandIndex > -1 ? BrushResources.startTiles[sandIndex] : BrushResources.startTiles[0]);
        }
        if (dotTile == null) {
            dotTile = BitmapFactory.decodeResource(getResources(), sandIndex < BrushResources.dotTiles.length && sandIndex > -1 ? BrushResources.dotTiles[sandIndex] : BrushResources.dotTiles[0]);
        }
        if (endTile == null) {
            endTile = BitmapFactory.decodeResource(getResources(), sandIndex < BrushResources.endTiles.length && sandIndex > -1 ? BrushResources.endTiles[sandIndex] : BrushResources.endTiles[0]);
        }
        if (brushTile0 == null) {
            brushTile0 = BitmapFactory.decodeResource(getResources(), sandIndex < BrushResources.brushTiles0.length && sandIndex > -1 ? BrushResources.brushTiles0[sandIndex] : BrushResources.brushTiles0[0]);
        }
        if (brushTile2 == null) {
            brushTile2 = BitmapFactory.decodeResource(getResources(), sandIndex < BrushResources.brushTiles2.length && sandIndex > -1 ? BrushResources.brushTiles2[sandIndex] : BrushResources.brushTiles2[0]);
        }
        if (brushTile1 == null) {
            brushTile1 = BitmapFactory.decodeResource(getResources(), sandIndex < BrushResources.brushTiles1.length && sandIndex > -1 ? BrushResources.brushTiles1[sandIndex] : BrushResources.brushTiles1[0]);
        }
        // Spacing follows the new brushSize.
        updateStepSpacing();
        if (pathBitmap == null && getWidth() > 0 && getHeight() > 0) {
            pathBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(pathBitmap);
        }
        if (strokeBitmap == null && getWidth() > 0 && getHeight() > 0) {
            strokeBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(strokeBitmap);
        }
    }

    /**
     * Stamps one contour of pathMeasure onto tempCanvas, using matrix as scratch space. A contour
     * shorter than 5 px with a real touch point becomes one stamp centred there. Otherwise
     * round(length / delta) stamps go at 0, delta, 2·delta and so on, each turned to the path's
     * tangent: length 100 and delta 6 give 17 stamps, the last at 96.
     */
    public final void drawStamps(Matrix matrix, PathMeasure pathMeasure, Canvas tempCanvas, DrawEvent event) {
        float delta = event.getPath_delta();
        BrushType brushType = event.getBrushType();
        float x = event.getX(), y = event.getY();
        String key = event.getBrushKey();
        float scale = event.getScale();
        // Sand events (no brush type) start from startTile; the others use their cached bitmap.
        Bitmap bitmap = brushType != null ? brushCache.get(key) : startTile;
        // x and y of -1 mark events loaded from SVG, which have no touch point and so always take
        // the stamping branch.
        if (pathMeasure.getLength() < 5f && x != -1f && y != -1f) {
            int index = event.getMode();
            Matrix m = new Matrix();
            if (brushType == null) {
                // A lone sand dot gets double the event scale: with a 40 px tile and scale 0.5, s
                // is 1 and dx = x − 20 centres it.
                float s = scale * 2;
                m.setScale(s, s);
                float dx = x - bitmap.getWidth() * s / 2f;
                float dy = y - bitmap.getHeight() * s / 2f;
                m.postTranslate(dx, dy);
            } else {
                m.preTranslate(x - bitmap.getWidth() / 2, y - bitmap.getHeight() / 2);
            }
            // Mode 7 draws through patternPaint, which tints by its current colour filter.
            tempCanvas.drawBitmap(bitmap, m, index == 7 ? patternPaint : null);
            return;
        }
        int nums = Math.round(pathMeasure.getLength() / delta);
        if (nums > 0) {
            for (int i = 0; i < nums; i++) {
                if (brushType != null) {
                    bitmap = brushCache.get(key);
                    if (bitmap == null) {
                        bitmap = this.brushPattern;
                    }
                } else {
                    // Sand stamps run start tile, random middle tiles, then end tile; with a
                    // single stamp only the start tile is used.
                    if (i == 0) {
                        bitmap = this.startTile;
                    } else if (i == nums - 1) {
                        bitmap = this.endTile;
                    } else {
                        int brushIndex = randomTypes.get(i % 100);
                        if (brushIndex == 0) {
                            bitmap = this.brushTile0;
                        } else if (brushIndex == 1) {
                            bitmap = this.brushTile1;
                        } else {
                            bitmap = this.brushTile2;
                        }
                    }
                }
                // getMatrix overwrites matrix with the position and tangent rotation at this
                // distance, so reusing it across stamps carries nothing over.
                pathMeasure.getMatrix(i * delta, matrix,
                        PathMeasure.POSITION_MATRIX_FLAG | PathMeasure.TANGENT_MATRIX_FLAG);

                if (brushType == null) {
                    // These pre-operations act in tile space: the tile is centred on the point,
                    // then scaled, then rotated and moved by the path matrix.
                    matrix.preScale(scale, scale);
                }
                matrix.preTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
                if (event.getMode() == 7) {
                    // Tints this stamp with the event's own colour, which also stays on
                    // patternPaint for later draws.
                    patternPaint.setColorFilter(new PorterDuffColorFilter(event.getColor(), PorterDuff.Mode.SRC_IN));
                }
                tempCanvas.drawBitmap(bitmap, matrix, event.getMode() == 7 ? patternPaint : null);
            }
        }

    }

    /**
     * Replaces events with the model's data scaled to this view and plays it back. Setting
     * replaying makes onDraw draw only finished animated paths and makes touches fall through to
     * View's default handling. A null onFinishListener keeps the previous one.
     */
    public void loadDrawModel(DrawModel drawModel, OnFinishListener onFinishListener) {
        if (onFinishListener != null) {
            finishListener = onFinishListener;
        }
        replaying = true;
        events.clear();
        animatedPaths.clear();
        pathDone.clear();
        animators.clear();
        // A sand index under 100 paints that sand picture into pathBitmap as the base, scaled to
        // width / (w + 1) and centred: a 1079 px wide picture in a 1080 view gets scale 1.
        if (drawModel.getSandIndex() < 100) {
            if (svgBitmap != null) {
                svgBitmap.recycle();
            }
            drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            svgBitmap = BitmapFactory.decodeResource(getResources(), BrushResources.getSandResId(drawModel.getSandIndex()));
            int w = svgBitmap.getWidth(), h = svgBitmap.getHeight();
            float screenWidth = getWidth(),
                    screenHeight = getHeight();
            float scale = screenWidth / (w + 1f);
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((screenWidth - w * scale) / 2.0f, (screenHeight - h * scale) / 2.0f);
            drawCanvas.drawBitmap(svgBitmap, matrix, null);
        }
        for (DrawData datum : drawModel.getData()) {
            DrawEvent event = new DrawEvent();
            CollectingPath path = null;
            String pathData = datum.getPathData();
            // Ratio of this view's width to the saved one. Saved at 720 and shown at 1080 gives
            // 1.5, which is applied to every coordinate, offset, spacing and scale below.
            float dataScale = getWidth() / (float) datum.getWidth();
            if (!TextUtils.isEmpty(pathData)) {
                path = new CollectingPath();

                String[] values = pathData.split(",");
                // An odd number of values skips this entry.
                if (values.length % 2 != 0) {
                    Log.e("ddj", "Invalid string format. Expected even number of values.");
                    continue;
                }
                for (int i = 0; i < values.length; i += 2) {
                    float x = Float.parseFloat(values[i]) * dataScale;
                    float y = Float.parseFloat(values[i + 1]) * dataScale;
                    // The first pair starts the path; the rest join as straight segments.
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                event.setPath(path);

            } else if (TextUtils.isEmpty(datum.getPathTextContent())) {
                path = new CollectingPath();
            } else if (datum.getMatrixValues() == null) {
                path = null;
            } else {
                // SVG shapes are parsed again from their text and placed by the saved matrix
                // followed by the width ratio.
                float[] values = datum.getMatrixValues();
                if (values.length != 9) {
                    throw new IllegalArgumentException("Array length must be 9.");
                }
                // 第一步：原始矩阵数据
                Matrix originalMatrix = new Matrix();
                originalMatrix.setValues(values);

                // 第二步：全局缩放矩阵
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.setScale(dataScale, dataScale);

                // 第三步：组合矩阵（先应用原始矩阵，再应用scaleMatrix）
                Matrix combinedMatrix = new Matrix();
                combinedMatrix.set(originalMatrix); // 初始为原始矩阵
                combinedMatrix.postConcat(scaleMatrix); // 在原始矩阵基础上叠加缩放

                String pathContent = datum.getPathTextContent();
                path = new CollectingPath();
                if (pathContent != null && !pathContent.isEmpty()) {
                    Path pathL = SvgParser.parsePath(pathContent);
                    pathL.transform(combinedMatrix);
                    path = new CollectingPath(pathL, null);
                }
                event.setPath(path);

            }

            float eventScale;
            // Mode 0 keeps its stored tile scale times the ratio; every other mode takes just the
            // ratio.
            if (datum.getMode() == 0) {
                eventScale = datum.getScale() * dataScale;
            } else {
                if (datum.getMode() == 8) {
                    // Mode 8 needs a drawable whose name is the brush key; without one the entry
                    // is dropped.
                    if (TextUtils.isEmpty(datum.getBrushRes())) {
                        continue;
                    }
                    event.setBrushKey(datum.getBrushRes());
                    String brushRes = datum.getBrushRes();
                    int resId = getContext().getResources().getIdentifier(brushRes, "drawable", getContext().getPackageName());
                    if (resId == 0) {
                        continue;
                    }
                    // Tiled to the measured view size, because drawBrushStroke draws the pattern
                    // from the origin over the whole canvas.
                    brushPattern = ImageUtils.createTiledBitmap(context, resId, getMeasuredWidth(), getMeasuredHeight());
                    brushCache.put(datum.getBrushRes(), brushPattern.copy(brushPattern.getConfig(), true));
                } else if ((datum.getMode() == 6 || datum.getMode() == 7) && !TextUtils.isEmpty(datum.getBrushRes())) {
                    // Picture and dot brushes are keyed "name_size": the drawable scaled to size.
                    String key = datum.getBrushRes();
                    // The name is the key up to its last underscore: dot_32 looks up dot and
                    // scales it to 32 × 32.
                    int resId = getContext().getResources().getIdentifier(key.substring(0, Math.max(0, key.lastIndexOf('_'))), "drawable", getContext().getPackageName());
                    if (resId == 0) {
                        continue;
                    }
                    int size = Integer.parseInt(key.substring(key.lastIndexOf('_') + 1));
                    brushCache.put(key, ImageUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(), resId), size, size));
                    event.setBrushType(datum.getMode() == 6 ? BrushType.PICTURE : BrushType.BRUSH);
                    event.setBrushKey(key);
                }
                eventScale = dataScale;
            }
            event.setScale(eventScale);
            if (path != null) {

                // The total length of all contours sets the animation's end value and its duration
                // of len·340/3000 + 60 ms, so 3000 px plays for 400 ms.
                PathMeasure pathMeasure = new PathMeasure(path, false);
                float len = 0;
                do {
                    len += pathMeasure.getLength();
                } while (pathMeasure.nextContour());
                ValueAnimator animator = ValueAnimator.ofFloat(0, len);
                animator.setDuration((int) (len * 340.0 / 3000.0 + 60.0));

                // 新路径
                Path animPath = new Path();
                // animatedPaths, pathDone and events grow together, and only when path is
                // non-null, so index i matches in all three for onDraw.
                animatedPaths.add(animPath);
                pathDone.add(false);
                animator.addUpdateListener(new PathAnimationListener(this, path, animPath));
                CollectingPath finalPath1 = path;
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        int index = animatedPaths.indexOf(animPath);
                        pathDone.set(index, true);
                        // If the update listener left animPath empty, the full source path is
                        // shown instead.
                        if (animPath.isEmpty()) {
                            animatedPaths.set(index, finalPath1);
                        }
                        invalidate();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animators.add(animator);
                event.setPaintWidth(datum.getPaintWidth());
                event.setMode(datum.getMode());
                event.setLineNum(1);
                event.setRect(null);
                event.setColor(datum.getColor());
                event.setPath_delta(datum.getPathDelta() * dataScale);
                event.setX(datum.getX() * dataScale);
                event.setY(datum.getY() * dataScale);
                // Point events are placed by scale alone; their x offset is forced to 0.
                if (event.getMode() == 5) {
                    event.setScale(dataScale);
                    event.setX(0f);
                }
                event.setPointList(datum.getPoints());
                events.add(event);
            }
        }
        // Paths animate one after another in event order, and the finish listener runs after the
        // last.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animators);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (finishListener != null) {
                    finishListener.onFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    public interface OnFinishListener {
        void onFinished();
    }

    /**
     * Parses SVG shapes and centres their bounds in the view. Unless sandIndex is 100000, it adds
     * the first snum shapes as SVG-flagged events. For 100000 it instead renders all shapes, off
     * the main thread, into a new background image.
     */
    public void loadSvgStream(InputStream in, int mode, int col, int snum, int paintWidth) {
        Rect rect = new Rect();
        List<SvgParser.SvgPath> paths = SvgParser.parse(in, rect, getWidth(), getHeight());
        int dy, dx;
        // Centring by rect.bottom and rect.right treats the bounds as starting at the origin: a
        // 1080 wide view with right 880 gives dx 100.
        dy = (getHeight() - rect.bottom) / 2;
        dx = (getWidth() - rect.right) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(dx, dy);
        for (SvgParser.SvgPath path : paths) {
            // 子矩阵是原始矩阵*转换矩阵
            Matrix childMatrix = new Matrix();
            childMatrix.set(path.matrix);
            childMatrix.postConcat(matrix);
            // The path and its stored matrix get the same shift, so a model saved from the matrix
            // and text reproduces this position.
            path.matrix = childMatrix;
            path.path.transform(matrix);
        }
        if (sandIndex != 100000) {

            int count = 0;
            for (SvgParser.SvgPath info : paths) {
                // snum 0 adds nothing; a negative snum never matches, so every shape is added.
                if (count == snum) {
                    break;
                } else {

                    DrawEvent event = new DrawEvent();
                    event.setPath(new CollectingPath(info.path, null));
                    event.setLineNum(lineNum);
                    event.setPaintWidth(paintWidth);
                    event.setMode(mode);
                    event.setColor(col);
                    event.setRect(null);
                    event.setSVGPath(true);
                    // getScale needs startTile already loaded by loadBrushTiles.
                    event.setScale(getScale());
                    event.setBrushType(null);
                    event.setBrushKey(null);
                    event.setPath_delta(stepSpacing);
                    event.setPathTextContent(info.text);
                    event.setMatrix(info.matrix);
                    // -1 marks "no touch point" for drawStamps.
                    event.setX(-1f);
                    event.setY(-1f);
                    events.add(event);
                    if (listener != null) {
                        listener.getStepFlags().add(1);
                    }
                    count++;
                }
            }
            needsRedraw = true;
        } else {
            if (listener != null) {
                listener.showMessage("正在加载背景图");
            }
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... voids) {
                    Canvas canvas = new Canvas();
                    Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                            Bitmap.Config.ARGB_8888);
                    canvas.setBitmap(bitmap);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);//抗锯齿
                    paint.setDither(true);//防抖动
                    paint.setColor(Color.BLACK);
                    paint.setStyle(Paint.Style.STROKE);//不填充
                    // Mode 3 draws plain black outlines; any other mode stamps sand tiles at the
                    // current size.
                    if (mode == 3) {
                        paint.setStrokeWidth(paintWidth);
                    }
                    for (SvgParser.SvgPath path : paths) {
                        if (mode == 3) {
                            canvas.drawPath(path.path, paint);
                        } else {
                            DrawEvent event = new DrawEvent();
                            event.setPath(new CollectingPath(path.path, null));
                            event.setLineNum(lineNum);
                            event.setPaintWidth(brushSize);
                            event.setBrushType(null);
                            event.setBrushKey(null);
                            event.setScale(brushSize / (float) startTile.getWidth());
                            event.setPath_delta(stepSpacing);
                            event.setMode(0);
                            event.setX(-1f);
                            event.setY(-1f);
                            event.setColor(color);
                            drawEvent(canvas, event, event.getPath());
                        }
                    }

                    return bitmap;
                }

                @Override
                protected void onPostExecute(Bitmap result) {

                    if (listener != null) {
                        listener.initViews();
                    }
                    setBitmap(result);
                    int w = getWidth();
                    int h = getHeight();
                    // Fits the image's aspect ratio into the view, then insets 20 px on each side:
                    // a 1000 × 500 image in 1080 × 1920 gives 1080 × 540, and an inner 1040 × 500
                    // area at left 20, top 710.
                    float imgRatio = (1f * result.getWidth()) / result.getHeight();
                    float canvasRatio = (1f * w) / h;
                    float targetWidth, targetHeight;
                    if (imgRatio > canvasRatio) {
                        targetWidth = w;
                        targetHeight = w / imgRatio;
                    } else {
                        targetHeight = h;
                        targetWidth = h * imgRatio;
                    }
                    float innerWidth = targetWidth - 40f;
                    float innerHeight = targetHeight - 40f;
                    float innerLeft = (w - innerWidth) / 2f;
                    float innerTop = (h - innerHeight) / 2f;
                    RectF rect = new RectF(innerLeft, innerTop,
                            innerLeft + innerWidth,
                            innerTop + innerHeight);
                    setBitmapRect(rect);
                    needsRedraw = true;
                    invalidate();
                }
            }.execute();
        }


    }

    /**
     * Adds each parsed shape as a mode 3 guide step shifted into view, then a null entry marking
     * the end; onDraw shows the entry at stepIndex, and setStep zooms to it.
     */
    public void loadStepStream(InputStream in, Rect rect) {
        List<SvgParser.SvgPath> paths = SvgParser.parse(in, rect, getWidth(), getHeight());
        // The horizontal shift uses the display width rather than the view's. The vertical shift
        // centres the shape and lifts it 200 px when there is room: a 1920 view and a 600 high
        // shape give 660, then 460.
        float dx = getWidth() > rect.width() ? (screenWidth - rect.width()) / 2 : 0f;
        float dy = 0f;
        if (getHeight() > rect.height()) {
            dy = getHeight() / 2 - rect.height() / 2;
            if (dy > 200) {
                dy -= 200;
            }
        }
        Matrix matrix = new Matrix();
        matrix.preTranslate(dx, dy);
        for (SvgParser.SvgPath info : paths) {
            DrawEvent event = new DrawEvent();
            info.path.transform(matrix);
            event.setPath(new CollectingPath(info.path, null));
            event.setLineNum(lineNum);
            event.setPaintWidth(10);
            event.setMode(3);
            event.setRect(null);
            event.setColor(Color.BLACK);
            event.setDeleteLine(info.deleteLine);
            steps.add(event);
        }
        steps.add(null);
    }

    // 以视图中线为轴的水平镜像坐标
    public float clampX(Float pathX) {
        if (pathX == null) return 0;
        // Both branches equal 2·mid − x: width 1080 maps 300 to 780. A null x gives 0, and
        // viewWidth stays 0 until onSizeChanged.
        float mid = viewWidth / 2f;
        if (pathX > mid) {
            return mid - (pathX - mid);
        } else if (pathX < mid) {
            return mid - pathX + mid;
        } else {
            return mid;
        }
    }

    // 以视图中线为轴的垂直镜像坐标
    public float clampY(Float pathY) {
        if (pathY == null) return 0;
        // Same reflection vertically: height 1920 maps 400 to 1520.
        float mid = viewHeight / 2f;
        if (pathY > mid) {
            return mid - (pathY - mid);
        } else if (pathY < mid) {
            return mid - pathY + mid;
        } else {
            return mid;
        }
    }

    /**
     * Adds every parsed shape as an event in the current mode, colour and size; needAlign centres
     * the bounds the way loadSvgStream does. getScale needs startTile loaded.
     */
    public void loadStream(InputStream in, boolean needAlign) {
        Rect rect = new Rect();
        updateStepSpacing();
        List<SvgParser.SvgPath> paths = SvgParser.parse(in, rect, getWidth(), getHeight());

        if (needAlign) {
            int dy = (getHeight() - rect.bottom) / 2;
            int dx = (getWidth() - rect.right) / 2;
            Matrix matrix = new Matrix();
            matrix.postTranslate(dx, dy);
            for (SvgParser.SvgPath path : paths) {
                path.path.transform(matrix);
            }
        }

        for (SvgParser.SvgPath info : paths) {
            DrawEvent event = new DrawEvent();
            event.setPath(new CollectingPath(info.path, null));
            event.setLineNum(lineNum);
            event.setPaintWidth(brushSize);
            event.setMode(mode);
            event.setRect(null);
            event.setScale(getScale());
            event.setBrushType(null);
            event.setBrushKey(null);
            event.setPath_delta(stepSpacing);
            event.setX(-1f);
            event.setY(-1f);
            event.setColor(color);
            events.add(event);
            if (listener != null) {
                listener.getStepFlags().add(1);
            }
        }
        needsRedraw = true;
    }

    /**
     * Set by loadDrawModel; while true, onDraw shows the replay and touches go to View's default
     * handling.
     */
    public boolean replaying = false;
    public OnFinishListener finishListener;
    /**
     * Paths grown by each event's animator during replay, index-matched with events.
     */
    public List<Path> animatedPaths = new ArrayList<>();
    public List<Boolean> pathDone = new ArrayList<>();
    public List<Animator> animators = new ArrayList<>();
    /**
     * Loops while mode 0 strokes move and pauses on lift for modes 0, 6 and 7.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Works in two ways. Replay draws pathBitmap and redraws every finished animated path into
     * strokeBitmap each frame. Normal drawing rebuilds pathBitmap when needsRedraw is set, then
     * draws the guide step, picture, live stroke and eraser cursor through the matrix, with the
     * wave overlay on top.
     */
    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (replaying) {
            // Replay ignores the zoom matrix and shows the sand base from pathBitmap under the
            // strokes.
            canvas.drawBitmap(pathBitmap, 0, 0, null);
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            for (int i = 0; i < animatedPaths.size(); i++) {
                Path animPath = animatedPaths.get(i);
                if (pathDone.get(i)) {
                    DrawEvent event = events.get(i);
                    if (event.getMode() == 1) {
                        // Eraser width scales with the ratio; it clears only what strokeBitmap
                        // already holds in this frame, not pathBitmap.
                        eraserPaint.setStrokeWidth(event.getPaintWidth() * event.getScale());
                        bufferCanvas.drawPath(animPath, eraserPaint);
                    } else if (event.getMode() == 3) {
                        strokePaint.setStrokeWidth(event.getPaintWidth() * event.getScale());
                        strokePaint.setColor(event.getColor());
                        bufferCanvas.drawPath(animPath, strokePaint);
                    } else if (event.getMode() == 0 || event.getMode() == 6 || event.getMode() == 7) {
                        drawEvent(bufferCanvas, event, animPath);
                    } else if (event.getMode() == 5) {
                        // Points are set pixel by pixel at x·scale plus the x offset and y·scale:
                        // at scale 1.5, (10, 20) lands on (15, 30).
                        applyBrushWidth(1, event.getPaintWidth());
                        strokePaint.setColor(event.getColor());
                        if (!TextUtils.isEmpty(event.getPointList())) {
                            List<Point> arrayList = TimeAndPoints.parsePoints(event.getPointList());
                            int color = event.getColor();
                            float scale = event.getScale();
                            float bitmapTouchX = event.getX(); // 偏移量
                            for (Point newPoint : arrayList) {
                                int px = (int) ((newPoint.x * scale) + bitmapTouchX);
                                int py = (int) ((newPoint.y * scale));
                                strokeBitmap.setPixel(px, py, color);
                            }
                        }
                    } else if (event.getMode() == 8) {
                        // The stroke is drawn as an opaque mask in tmp and the pattern into
                        // result, and a DST_IN pass keeps the pattern only under the mask before
                        // it joins strokeBitmap. Width is paint width times scale, cut to an int.
                        Bitmap brushPattern = brushCache.get(event.getBrushKey());
                        if (brushPattern != null) {
                            float scale = event.getScale();
                            Float h = event.getPaintWidth() * scale;
                            int brushWidth = h.intValue();
                            Bitmap tmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeJoin(Paint.Join.ROUND);
                            paint.setStrokeCap(Paint.Cap.ROUND);
                            paint.setPathEffect(new CornerPathEffect(10));
                            paint.setStrokeWidth(brushWidth);
                            paint.setColor(Color.BLUE);
                            Canvas tmpCanvas = new Canvas(tmp);
                            tmpCanvas.drawPath(animPath, paint);
                            Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                            tmpCanvas.setBitmap(result);
                            tmpCanvas.drawBitmap(brushPattern, 0, 0, null);
                            paint.reset();
                            paint.setAntiAlias(true);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                            tmpCanvas.drawBitmap(tmp, 0, 0, paint);
                            tmp.recycle();
                            bufferCanvas.drawBitmap(result, 0, 0, null);
                            result.recycle();
                        }

                    }
                }
            }
            canvas.drawBitmap(strokeBitmap, 0, 0, null);
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Nothing is drawn until initCanvas has created drawCanvas.
        if (drawCanvas == null) {
            return;
        }

        int brushModel = 0;
        // A rebuild wipes both bitmaps, paints the background and repaints the events in order, so
        // later events, erasers included, act on earlier ones.
        if (needsRedraw) {

            // brushModel is lineNum, so applyBrushWidth leaves lineNum as it is while setting the
            // widths.
            brushModel = lineNum;
            needsRedraw = false;
            drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (backgroundBitmap != null) {
                if (bitmapRect != null) {
                    drawCanvas.drawBitmap(backgroundBitmap, null, bitmapRect, null);
                } else {
                    drawCanvas.drawBitmap(backgroundBitmap, 0, 0, null);
                }
            }
            for (int i = 0; i < events.size(); i++) {
                DrawEvent event = events.get(i);
                if (event.getMode() == 0 || event.getMode() == 6 || event.getMode() == 7) {
                    drawEvent(drawCanvas, event, event.getPath());
                } else if (event.getMode() == 1) {
                    // Unlike in replay, eraser width is not scaled here.
                    eraserPaint.setStrokeWidth(event.getPaintWidth());
                    drawCanvas.drawPath(event.getPath(), eraserPaint);
                } else if (event.getMode() == 3) {
                    applyBrushWidth(brushModel, event.getPaintWidth());
                    strokePaint.setColor(event.getColor());
                    if (event.getPath() == null) {
                        continue;
                    }
                    drawCanvas.drawPath(event.getPath(), strokePaint);
                } else if (event.getMode() == 5) {
                    applyBrushWidth(brushModel, event.getPaintWidth());
                    strokePaint.setColor(event.getColor());
                    if (!TextUtils.isEmpty(event.getPointList())) {

                        List<Point> arrayList = TimeAndPoints.parsePoints(event.getPointList());
                        // Point sets go straight into pathBitmap's pixels, unscaled and without
                        // offset.
                        PixelUtils.drawPoints(pathBitmap, arrayList, event.getColor());
                    }
                } else if (event.getMode() == 8) {
                    // strokeBitmap serves as scratch: it is cleared, masked with the pattern,
                    // copied into pathBitmap and cleared again, because drawBrushStroke's DST_IN
                    // pass would cut away anything else in it.
                    bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    Bitmap brushPattern = brushCache.get(event.getBrushKey());
                    if (brushPattern != null) {
                        drawBrushStroke(bufferCanvas, event.getPath(), brushPattern, event.getPaintWidth());
                        drawCanvas.drawBitmap(strokeBitmap, 0, 0, null);
                        bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    }
                }
            }

        }
        // This draws into tempBitmap, not onto the screen.
        if (drawTemp) {
            tempCanvas.drawPath(mainPath, tempPaint);
        }
        canvas.save();
        // 应用缩放和偏移矩阵
        canvas.setMatrix(matrix);
        // Guide shape for stepIndex; the null end marker, or an index past the end, shows none.
        if (steps.size() > 0 && stepIndex < steps.size()) {

            DrawEvent event = steps.get(stepIndex);
            if (event != null) {
                Rect rect = event.getRect();
                if (rect != null) {
                    canvas.save();
                    float mWidth = 0, mHeight = 0;
                    // Same offset that drawEvent uses for events with a rect: horizontal centring
                    // against the display width, and vertical centring lifted by 200 px.
                    if (screenWidth > rect.width()) {
                        mWidth = (screenWidth - rect.width()) / 2;
                    }
                    if (getHeight() > rect.height()) {
                        mHeight = getHeight() / 2 - rect.height() / 2;
                        if (mHeight > 200) {
                            mHeight -= 200;
                        }
                    }
                    canvas.translate(mWidth, mHeight);
                }
                deletePaint.setStrokeWidth(event.getPaintWidth());
                // Parts marked for deletion show as a gray 5 px dashed outline; the rest are
                // filled red.
                if (event.isDeleteLine()) {
                    deletePaint.setStrokeWidth(5f);
                    deletePaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
                    deletePaint.setStyle(Paint.Style.STROKE);
                    deletePaint.setColor(Color.GRAY);
                } else {
                    deletePaint.setStrokeWidth(event.getPaintWidth());
                    deletePaint.setPathEffect(null);
                    deletePaint.setStyle(Paint.Style.FILL);
                    deletePaint.setColor(Color.RED);
                }
                canvas.drawPath(event.getPath(), deletePaint);
                if (rect != null) {
                    canvas.restore();
                }
            }
        }
        // The finished picture, then the live stroke on top, both zoomed; the eraser cursor is a
        // circle of diameter brushSize at the touch point.
        canvas.drawBitmap(pathBitmap, 0, 0, null);
        canvas.drawBitmap(strokeBitmap, 0, 0, null);
        if (mode == DRAW_MODE_ERASER && touchY != null) {
            if (touchX != null) {
                canvas.drawCircle(touchX, touchY, brushSize / 2, cursorPaint);
            }
        }
        canvas.restore();
        // The wave is drawn after restore, so it covers the view unzoomed and masks everything
        // under it by its alpha.
        if (waveBitmap != null) {
            canvas.drawBitmap(waveBitmap, null, waveRect, wavePaint);
        }
    }


    public int getColor() {
        return color;
    }

    /**
     * Routes touches. Mode 4 pans and zooms. Other modes map the point into bitmap coordinates and
     * build a stroke in mainPath, previewing it in strokeBitmap on moves and committing it as
     * events on lift.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (replaying) {
            return super.onTouchEvent(event);
        }
        // A newly chosen brush is decoded once here, scaled to a brushSize square and cached as
        // name_size, the key that mode 6 and 7 stroke events look up.
        if (brushPending) {
            brushPending = false;
            if (brushResId != null) {
                if (brushType == BrushType.BRUSH || brushType == BrushType.PICTURE) {
                    Bitmap rawBitmap = BitmapFactory.decodeResource(getResources(), brushResId);
                    int h = brushSize;
                    brushPattern = ImageUtils.scaleBitmap(rawBitmap, h, h);
                    brushScale = (brushRatio * brushPattern.getWidth()) / (brushSize);
                    updateStepSpacing();
                    brushCache.put(brushName + "_" + h, brushPattern.copy(brushPattern.getConfig(), true));
                }

            }
        }
        if (mode == DRAW_MODE_MOVE) {
            // One finger pans, clamped so the zoomed picture still covers the view: width 1000 at
            // scale 2 allows translation from -1000 to 0, and at -900 a move of -200 is cut to
            // -100.
            if (event.getPointerCount() == 1) {
                float x = event.getX();
                float y = event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = x;
                        lastY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = x - lastX;
                        float dy = y - lastY;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        float translateX = values[Matrix.MTRANS_X];
                        float translateY = values[Matrix.MTRANS_Y];
                        float maxLeft = 0;
                        float maxRight = -(getWidth() * canvasScale - getWidth());
                        float maxTop = 0;
                        float maxBottom = -(getHeight() * canvasScale - getHeight());
                        float newTranslateX = translateX + dx;
                        float newTranslateY = translateY + dy;
                        if (newTranslateX > maxLeft) {
                            dx = maxLeft - translateX;
                        } else if (newTranslateX < maxRight) {
                            dx = maxRight - translateX;
                        }
                        if (newTranslateY > maxTop) {
                            dy = maxTop - translateY;
                        } else if (newTranslateY < maxBottom) {
                            dy = maxBottom - translateY;
                        }
                        matrix.postTranslate(dx, dy);
                        lastX = x;
                        lastY = y;
                        invalidate();
                        break;
                }
            } else {
                // Two or more fingers go to the pinch detector; when one lifts, the last point
                // moves to a finger that stays, so the next pan does not jump.
                scaleDetector.onTouchEvent(event);
                if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(remaining);
                    lastY = event.getY(remaining);
                }
            }
            return true;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        float translateX = values[Matrix.MTRANS_X];
        float translateY = values[Matrix.MTRANS_Y];
        // Undoes translation and scale: translation -200, scale 2 and touch x 400 give 300.
        float pathX = (event.getX() - translateX) / canvasScale;
        float pathY = (event.getY() - translateY) / canvasScale;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Analytic mode only seeds ImageProcessing with the tapped point and colour, and
                // its points come back through addPoints; without a listener nothing starts.
                if (mode == DRAW_MODE_ANALYTIC) {
                    int x = (int) pathX, y = (int) pathY;
                    mainPath.reset();
                    if (listener != null) {
                        listener.showMessage("正在处理");
                        new ImageProcessing(mat1, mat2, this,
                                x, y, color, pathBitmap).start();
                    }
                    break;
                } else {
                    // A tap leaves only a moveTo, which Path counts as empty; a curve to the
                    // midpoint gives the event something to stamp.
                    if (mainPath.isEmpty()) {
                        mainPath.quadTo(prevX, prevY, (prevX + pathX) / 2, (prevY + pathY) / 2);
                    }
                    touchX = null;
                    touchY = null;
                    // This local list holds only this stroke and its mirror, the ones stamped now;
                    // this.events gets both as well.
                    List<DrawEvent> events = new ArrayList<>();
                    DrawEvent drawEvent = new DrawEvent();
                    // mainPath is reset below, so the event gets its own CollectingPath built from
                    // it.
                    drawEvent.setPath(new CollectingPath(mainPath));
                    drawEvent.setLineNum(lineNum);
                    drawEvent.setPaintWidth(brushSize);
                    if (mode == 0) {
                        drawEvent.setBrushType(null);
                        drawEvent.setBrushKey(null);
                    } else {
                        drawEvent.setBrushType(brushType);
                        if (mode == 8) {
                            drawEvent.setBrushKey(brushName);
                        } else {
                            // Modes 6 and 7 use name_size keys, matching the cache entries made
                            // when the brush was decoded.
                            drawEvent.setBrushKey(brushName + "_" + brushSize);
                        }
                    }
                    if (startTile != null) {
                        drawEvent.setScale(brushSize / (float) startTile.getWidth());
                    }
                    drawEvent.setPath_delta(stepSpacing);
                    drawEvent.setMode(mode);
                    drawEvent.setX(pathX);
                    drawEvent.setY(pathY);
                    drawEvent.setColor(color);
                    this.events.add(drawEvent);
                    // A new stroke ends the redo chain.
                    redoEvents.clear();
                    events.add(drawEvent);
                    if (listener != null) {
                        int drawMode = listener.getDrawMode();
                        // Mirror modes add a second event from mirrorPath at the mirrored point,
                        // with its own flag, so undo takes the pair back one at a time.
                        if (mode != DRAW_MODE_ERASER) {

                            if (drawMode == 2) {
                                listener.getStepFlags().add(1);
                                pathX = clampX(pathX);
                                events.add(createEvent(pathX, pathY, mode));
                            } else if (drawMode == 3) {
                                listener.getStepFlags().add(1);
                                pathY = clampY(pathY);
                                events.add(createEvent(pathX, pathY, mode));
                            }
                        }
                        listener.getStepFlags().add(1);
                        listener.onStepAdded();
                    }
                    // Sand and pattern strokes are stamped onto pathBitmap now, without a full
                    // rebuild, after strokeBitmap's preview is cleared.
                    if (mode == 0 || mode == 6 || mode == 7) {
                        if (mediaPlayer != null) {
                            try {
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                }
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                        bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        for (DrawEvent event1 : events) {
                            drawEventOn(drawCanvas, event1);
                        }
                    } else if (mode == DRAW_MODE_ERASER) {
                        // The eraser draws the whole stroke once more; the same pixels were
                        // already cleared during the moves.
                        drawCanvas.drawPath(mainPath, eraserPaint);
                    } else if (mode == DRAW_MODE_BRUSH) {
                        bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        drawBrushStroke(bufferCanvas, mainPath, brushPattern, brushSize);
                        drawCanvas.drawBitmap(strokeBitmap, 0, 0, null);
                        if (listener != null) {
                            int drawMode = listener.getDrawMode();
                            if (drawMode == 2 || drawMode == 3) {
                                bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                drawBrushStroke(bufferCanvas, mirrorPath, brushPattern, brushSize);
                                drawCanvas.drawBitmap(strokeBitmap, 0, 0, null);
                            }
                        }

                        bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    } else {
                        bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        drawCurrentPath(drawCanvas);
                    }
                    mainPath.reset();
                    mirrorPath.reset();
                    break;
                }
            case MotionEvent.ACTION_DOWN:
                // Starts a stroke: the mirror path starts at the mirrored point, and the tiles and
                // paint colours are refreshed for the current settings.
                mainPath.reset();
                mirrorPath.reset();
                mainPath.moveTo(pathX, pathY);
                addPathPoint(pathX, pathY, true);
                if (mode == DRAW_MODE_ERASER) {
                    touchX = pathX;
                    touchY = pathY;
                }
                prevX = pathX;
                prevY = pathY;
                loadBrushTiles(lineNum, brushSize, sandIndex);
                patternPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                strokePaint.setColor(color);
                break;
            case MotionEvent.ACTION_MOVE:
                addPathPoint(pathX, pathY, false);
                // The eraser works directly on pathBitmap as the finger moves.
                if (mode == DRAW_MODE_ERASER) {
                    touchX = pathX;
                    touchY = pathY;
                    mainPath.lineTo(pathX, pathY);
                    drawCanvas.drawPath(mainPath, eraserPaint);
                    prevX = pathX;
                    prevY = pathY;
                } else if (mode == 0) {
                    // The sand drawing sound starts looping on the first move.
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        mediaPlayer.setLooping(true);
                        mediaPlayer.start();
                    }
                    // Smoothing: the previous point is the control and the midpoint is the end, so
                    // going from (0,0) to (10,0) the curve ends at (5,0) and the rest follows on
                    // the next move.
                    mainPath.quadTo(prevX, prevY, (prevX + pathX) / 2, (prevY + pathY) / 2);
                    // The whole stroke so far is restamped into a cleared strokeBitmap on each
                    // move.
                    bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    currentEvent.reset();
                    currentEvent.setPath(mainPath);
                    currentEvent.setLineNum(lineNum);
                    currentEvent.setPaintWidth(brushSize);
                    currentEvent.setBrushType(null);
                    currentEvent.setBrushKey(null);
                    currentEvent.setScale(brushSize / (float) startTile.getWidth());
                    currentEvent.setPath_delta(stepSpacing);
                    currentEvent.setMode(mode);
                    currentEvent.setX(pathX);
                    currentEvent.setY(pathY);
                    currentEvent.setColor(color);
                    drawEventOn(bufferCanvas, currentEvent);
                    if (listener != null) {
                        int drawMode = listener.getDrawMode();
                        // The mirror preview reuses currentEvent with mirrorPath, which
                        // addPathPoint builds from straight segments.
                        if (drawMode == 2) {
                            float x1 = clampX(currentEvent.getX());
                            currentEvent.setPath(mirrorPath);
                            currentEvent.setX(x1);
                            drawEventOn(bufferCanvas, currentEvent);
                        } else if (drawMode == 3) {
                            float y1 = clampY(currentEvent.getY());
                            currentEvent.setPath(mirrorPath);
                            currentEvent.setY(y1);
                            drawEventOn(bufferCanvas, currentEvent);
                        }
                    }
                    prevX = pathX;
                    prevY = pathY;
                } else if (mode == DRAW_MODE_CONTINUOUS_SAND || mode == DRAW_MODE_DOT_SAND) {
                    mainPath.quadTo(prevX, prevY, (prevX + pathX) / 2, (prevY + pathY) / 2);
                    bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    currentEvent.reset();
                    currentEvent.setPath(mainPath);
                    currentEvent.setLineNum(lineNum);
                    currentEvent.setPaintWidth(brushSize);
                    currentEvent.setBrushType(brushType);
                    currentEvent.setBrushKey(brushName + "_" + brushSize);
                    // Stamps that have a brush type do not use scale.
                    currentEvent.setScale(0f);
                    currentEvent.setPath_delta(stepSpacing);
                    currentEvent.setMode(mode);
                    currentEvent.setX(pathX);
                    currentEvent.setY(pathY);
                    currentEvent.setColor(color);
                    drawEventOn(bufferCanvas, currentEvent);
                    if (listener != null) {
                        int drawMode = listener.getDrawMode();
                        if (drawMode == 2) {
                            float x1 = clampX(currentEvent.getX());
                            currentEvent.setPath(mirrorPath);
                            currentEvent.setX(x1);
                            drawEventOn(bufferCanvas, currentEvent);
                        } else if (drawMode == 3) {
                            float y1 = clampY(currentEvent.getY());
                            currentEvent.setPath(mirrorPath);
                            currentEvent.setY(y1);
                            drawEventOn(bufferCanvas, currentEvent);
                        }
                    }
                    prevX = pathX;
                    prevY = pathY;
                } else if (mode == DRAW_MODE_BRUSH) {
                    // Pattern strokes are masked in tempBitmap and then copied, so clearing for
                    // the mask pass does not erase the mirror copy already in strokeBitmap.
                    mainPath.quadTo(prevX, prevY, (prevX + pathX) / 2, (prevY + pathY) / 2);
                    bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    tempCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    drawBrushStroke(tempCanvas, mainPath, brushPattern, brushSize);
                    bufferCanvas.drawBitmap(tempBitmap, 0, 0, null);
                    if (listener != null) {
                        int drawMode = listener.getDrawMode();
                        if (drawMode == 2 || drawMode == 3) {
                            tempCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            drawBrushStroke(tempCanvas, mirrorPath, brushPattern, brushSize);
                            bufferCanvas.drawBitmap(tempBitmap, 0, 0, null);
                        }
                    }
                    prevX = pathX;
                    prevY = pathY;
                } else if (mode != DRAW_MODE_ANALYTIC) {
                    mainPath.lineTo(pathX, pathY);
                    bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    drawCurrentPath(bufferCanvas);
                    prevX = pathX;
                    prevY = pathY;
                }
        }
        if (listener != null) {
            listener.onTouchUpdated();
        }
        // Every touch is consumed, and the view is redrawn.
        invalidate();
        return true;
    }


    /**
     * Builds the mirror stroke's event from mirrorPath with the same size, brush key and spacing
     * as the main one and adds it to events itself; the caller also keeps it in its local list.
     */
    public final DrawEvent createEvent(float pathX, float pathY, int drawMode) {
        DrawEvent event = new DrawEvent();
        event.setPath(new CollectingPath(mirrorPath));
        event.setLineNum(lineNum);
        event.setPaintWidth(brushSize);
        if (drawMode == 0) {
            event.setBrushType(null);
            event.setBrushKey(null);
        } else {
            event.setBrushType(brushType);
            if (drawMode == 8) {
                event.setBrushKey(brushName);
            } else {
                event.setBrushKey(brushName + "_" + brushSize);
            }
        }
        if (startTile != null) {
            event.setScale(brushSize / (float) startTile.getWidth());
        }
        event.setPath_delta(stepSpacing);
        event.setX(pathX);
        event.setY(pathY);
        event.setColor(color);
        event.setMode(drawMode);
        events.add(event);
        return event;
    }

    /**
     * Stamps every contour of p with drawStamps; events with a rect are first shifted by the
     * guide-step offset that onDraw uses. The event supplies tiles, scale and spacing, and p is
     * passed separately so replay can draw the animated path.
     */
    public final void drawEvent(Canvas tempCanvas, DrawEvent event, Path p) {
        Matrix matrix = new Matrix();
        PathMeasure pathMeasure = new PathMeasure(p, false);
        Rect eventRect = event.getRect();
        if (event.getRect() != null) {
            tempCanvas.save();
            float mWidth = 0, mHeight = 0;
            if (screenWidth > eventRect.width()) {
                mWidth = (screenWidth - eventRect.width()) / 2;
            }
            if (getHeight() > eventRect.height()) {
                mHeight = getHeight() / 2 - eventRect.height() / 2;
                if (mHeight > 200) {
                    mHeight -= 200;
                }
            }
            tempCanvas.translate(mWidth, mHeight);
        }
        // nextContour moves pathMeasure to the next subpath, so each contour gets its own start
        // and end tiles.
        do {
            drawStamps(matrix, pathMeasure, tempCanvas, event);
        } while (pathMeasure.nextContour());
        if (eventRect != null) {
            tempCanvas.restore();
        }
    }

    public final void drawEventOn(Canvas canvas, DrawEvent event) {
        drawEvent(canvas, event, event.getPath());
    }

    /**
     * Plain preview of the current stroke, plus its mirror in host draw modes 2 and 3.
     */
    public final void drawCurrentPath(Canvas canvas) {
        canvas.drawPath(mainPath, strokePaint);
        if (listener != null) {
            int drawMode = listener.getDrawMode();
            if (drawMode == 2 || drawMode == 3) {
                canvas.drawPath(mirrorPath, strokePaint);
            }
        }
    }


    /**
     * Modes 6 and 7 space stamps by the pattern's shorter side times brushScale, or by max(6,
     * 0.3·brushSize) before a pattern scale is set. Other modes use 0.3·brushSize, so 20 px gives
     * 6. With brushScale above 0, brushPattern must already exist.
     */
    public final void updateStepSpacing() {
        if (mode == DRAW_MODE_DOT_SAND || mode == DRAW_MODE_CONTINUOUS_SAND) {
            float realPatternWidth;
            if (brushScale > 0) {
                realPatternWidth = Math.min(brushPattern.getWidth(), brushPattern.getHeight()) * brushScale;
            } else {
                realPatternWidth = Math.max(6f, brushSize * 0.3f);
            }
            stepSpacing = realPatternWidth;
        } else {
            stepSpacing = brushSize * 0.3f;
        }
    }

    /**
     * Records the size used by the mirror helpers, then tells the host.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        if (listener != null) {
            listener.onCreate();
        }
    }

    public int getStepCount() {
        return steps.size();
    }

    /**
     * Shows guide step i and zooms to it with scale min((width − 100) / shape width, height /
     * shape height), kept within 1–3. With width 1080, height 1920 and a 245 × 400 shape this
     * gives min(4, 4.8) = 4, held at 3. The null end entry only changes the index.
     */
    public void setStep(int i) {
        stepIndex = i;
        DrawEvent event = steps.get(i);
        if (event != null) {
            Path path = event.getPath();

            // 获取Path的边界
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);

            // 获取View的尺寸
            int viewWidth = getWidth() - 100;
            int viewHeight = getHeight();
            float boundsWidth = bounds.right - bounds.left;
            float boundsHeight = bounds.bottom - bounds.top;
            float scale = Math.min(viewWidth / boundsWidth, viewHeight / boundsHeight);
            canvasScale = scale = Math.max(1.0f, Math.min(scale, 3.0f));
            if (listener != null) {
                listener.onScaleChanged(scale);
            }
            // 计算边界的中心点
            float pathCenterX = boundsWidth / 2f + bounds.left;
            float pathCenterY = boundsHeight / 2f + bounds.top;
            int bitmapPivotX = getWidth();
            int bitmapPivotY = getHeight();
            float pathPivotX = pathCenterX;
            float pathPivotY = pathCenterY;
            float v = scale;

            // 使用矩阵变换来缩放并居中内容
            matrix.reset();
            // Scaling about the shape's centre keeps that centre in place, and the translation
            // then moves it to the view centre; dy reduces to the centre y because the pivot is
            // the centre.
            matrix.preScale(scale, scale, pathPivotX, pathPivotY);
            float dy = (pathCenterY - pathPivotY) * v + pathPivotY;
            matrix.postTranslate(bitmapPivotX / 2f - ((pathCenterX - pathPivotX) * v + pathPivotX), bitmapPivotY / 2f - dy);
        }
        invalidate();
    }


    /**
     * Any new background forces a rebuild on the next draw.
     */
    public void setBitmap(Bitmap bitmap) {
        this.needsRedraw = true;
        this.backgroundBitmap = bitmap;
    }


    public void setBitmapRect(RectF bitmapRect) {
        this.bitmapRect = bitmapRect;
    }

    /**
     * Also hides the eraser cursor until the next touch.
     */
    public void setMode(int mode) {
        this.mode = mode;
        touchX = null;
        touchY = null;
    }

    /**
     * The SRC_IN tint gives mode 7 stamps the new colour.
     */
    public void setColor(int color) {
        this.color = color;
        patternPaint.setColorFilter(null);
        patternPaint.setColorFilter(new PorterDuffColorFilter(this.color, PorterDuff.Mode.SRC_IN));
    }

    public void setWaveBitmap(Bitmap waveBitmap) {
        this.waveBitmap = waveBitmap;
        invalidate();
    }

    /**
     * Needs a laid-out view, because createBitmap rejects zero sizes. Creates the drawing sound,
     * any missing bitmaps and canvases, the wave area, and the tiles at line number 1.
     */
    public void initCanvas() {
        new ResetHandler();
        mediaPlayer = MediaPlayer.create(context, R.raw.draw);
        if (pathBitmap == null) {
            pathBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(pathBitmap);
        }
        if (strokeBitmap == null) {
            strokeBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(strokeBitmap);
        }
        waveRect = new Rect(0, 0, getWidth(), getHeight());
        if (tempBitmap == null) {
            tempBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            tempCanvas = new Canvas(tempBitmap);
        }
        tempCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        tempCanvas.save();
        loadBrushTiles(1, brushSize, sandIndex);
    }

    /**
     * Named draw mode values; mode 0 (sand tiles) and 3 (plain line) appear as bare numbers.
     */
    private static final int DRAW_MODE_MOVE = 4;
    private static final int DRAW_MODE_CONTINUOUS_SAND = 6;
    private static final int DRAW_MODE_DOT_SAND = 7;
    private static final int DRAW_MODE_ERASER = 1;
    private static final int DRAW_MODE_ANALYTIC = 5;
    private static final int DRAW_MODE_BRUSH = 8;

    /**
     * Size of a sand tile stamp relative to its bitmap: brushSize 40 with an 80 px start tile
     * gives 0.5. startTile must be loaded.
     */
    public float getScale() {
        return brushSize / (float) startTile.getWidth();
    }


    /**
     * Also overwrites the shared static lineNum.
     */
    public final void applyBrushWidth(int brushModel, int brushWidth) {
        lineNum = brushModel;
        float size = brushWidth;
        strokePaint.setStrokeWidth(size);
        eraserPaint.setStrokeWidth(size);
    }

    /**
     * Extends mirrorPath with the point reflected for host draw mode 2 (left-right) or 3
     * (top-bottom); other modes, or a missing listener, add nothing.
     */
    public final void addPathPoint(float x, float y, boolean init) {
        if (listener == null) return;
        int drawMode = listener.getDrawMode();

        if (drawMode == 2) {
            x = clampX(x);
            if (init) {
                mirrorPath.moveTo(x, y);
            } else {
                mirrorPath.lineTo(x, y);
            }
        } else if (drawMode == 3) {
            y = clampY(y);
            if (init) {
                mirrorPath.moveTo(x, y);
            } else {
                mirrorPath.lineTo(x, y);
            }
        }
    }

    /**
     * Draws the pattern over the whole canvas from its origin, then masks it with the stroke: the
     * path is stroked opaque into tmp, and DST_IN keeps canvas pixels only where tmp is opaque.
     * That pass also cuts away anything already on the canvas, which is why callers clear it
     * first.
     */
    public final void drawBrushStroke(Canvas canvas, Path currentPath, Bitmap brushPattern, int brushWidth) {
        Bitmap tmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(10));
        paint.setStrokeWidth(brushWidth);
        paint.setColor(Color.BLUE);
        Canvas tmpCanvas = new Canvas(tmp);
        tmpCanvas.drawPath(currentPath, paint);
        canvas.drawBitmap(brushPattern, 0, 0, null);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(tmp, 0, 0, paint);
        tmp.recycle();
    }

}
