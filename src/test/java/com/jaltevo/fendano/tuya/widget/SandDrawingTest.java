/*
 * Exercises the sand drawing view off screen with native graphics. Each view is measured and laid
 * out at 400 by 400 and given brush tiles, and a callback object plays the host: it answers
 * getDrawMode from a field, collects step flags into a list and calls initCanvas when the view
 * asks for onCreate. The tests cover strokes in several modes, mirroring, undo, redo and clear,
 * and a bucket fill on OpenCV mats that the test prepares itself. They also save a drawing to a
 * file and replay it into a second view, and parse an SVG into ordered paths that a tutorial view
 * and the drawing's step zoom walk through.
 */
package com.jaltevo.fendano.tuya.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.util2.SvgParser;

import com.google.gson.Gson;
import com.jaltevo.fendano.tuya.bean.DrawModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class SandDrawingTest {
    /**
     * Three paths in a 100-unit viewBox: a square from 10 to 30, the same square moved 40 to the
     * right by its group transform and given a dash array, and a triangle. Scaled to 400 pixels,
     * the moved square spans x 200 to 280 and y 40 to 120.
     */
    static final String SVG = "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 100 100\">"
            + "<path d=\"M10 10 H30 V30 H10 Z\"/>"
            + "<g transform=\"translate(40 0)\"><path d=\"M10 10 H30 V30 H10 Z\" stroke-dasharray=\"4 2\"/></g>"
            + "<path d=\"M70 60 L90 60 L90 80 Z\"/></svg>";

    Activity activity;
    /**
     * Returned by the callback's getDrawMode. The first test sets it to 2 before the stroke that
     * also appears reflected across the view.
     */
    int drawMode;
    /**
     * The list the view gets through getStepFlags. Its size is checked against the number of
     * events.
     */
    List<Integer> flags = new ArrayList<>();

    /** Stands where DrawOnSandActivity stands: sets the canvas up once the view has its size. */
    SandDrawing.DrawCallback callback(SandDrawing[] view) {
        // Only onCreate and the two getters do anything. onCreate reaches the view through the
        // one-element array, because the callback has to exist before setListener can be called on
        // that view.
        return new SandDrawing.DrawCallback() {
            public void onStepAdded() {}
            public int getDrawMode() { return drawMode; }
            public void onClear() {}
            public void showMessage(String msg) {}
            public void initViews() {}
            public void onCreate() { view[0].initCanvas(); }
            public void onScaleChanged(float scale) {}
            public void onTouchUpdated() {}
            public List<Integer> getStepFlags() { return flags; }
        };
    }

    SandDrawing newDrawing() {
        SandDrawing[] view = new SandDrawing[1];
        view[0] = new SandDrawing(activity, null);
        view[0].setListener(callback(view));
        // Exactly 400 pixels in each direction, so the bitmaps and the touch coordinates in the
        // tests share one 400-pixel space.
        view[0].measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view[0].layout(0, 0, 400, 400);
        view[0].loadBrushTiles(1, 20, 0);
        return view[0];
    }

    /**
     * xy holds x,y pairs. The first pair is the down point, each further pair is a move, and the
     * last pair is sent again as the up point, so a single pair makes a tap of down then up.
     */
    static void stroke(SandDrawing view, float... xy) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        int n = xy.length;
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[n - 2], xy[n - 1], 0));
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void strokesEraseAndMirrorChangeTheCanvas() {
        SandDrawing view = newDrawing();
        view.setColor(Color.RED);
        view.setMode(3);
        stroke(view, 50, 50, 100, 50, 150, 50);
        // The mode 3 stroke at y=50 colors (100,50) opaque red, while (100,200), far from every
        // stroke, stays 0.
        assertEquals(Color.RED, view.getPathBitmap().getPixel(100, 50));
        assertEquals(0, view.getPathBitmap().getPixel(100, 200));

        view.setMode(0);
        stroke(view, 50, 150, 100, 150, 150, 150, 200, 150);
        // The mode 0 stroke is checked only for some alpha at (125,150), not for an exact color.
        assertTrue(Color.alpha(view.getPathBitmap().getPixel(125, 150)) > 0);

        view.setMode(1);
        stroke(view, 80, 50, 100, 50, 120, 50);
        // The mode 1 stroke from 80 to 120 clears (100,50), while (60,50), outside its reach,
        // keeps the red from the first stroke.
        assertEquals(0, view.getPathBitmap().getPixel(100, 50));
        assertEquals(Color.RED, view.getPathBitmap().getPixel(60, 50));

        drawMode = 2;
        view.setMode(3);
        stroke(view, 50, 300, 100, 300, 150, 300);
        assertEquals(Color.RED, view.getPathBitmap().getPixel(100, 300));
        // With drawMode 2, the stroke at x=100 also shows at x=300, its reflection across the
        // 400-pixel view's centre line at x=200.
        assertEquals(Color.RED, view.getPathBitmap().getPixel(300, 300));
        // Four strokes leave five events and five flags, and the flags go on matching the event
        // count through undo and redo.
        assertEquals(5, view.events.size());
        assertEquals(5, flags.size());

        view.undo();
        view.undo();
        // Pixels are read only after a draw into a scratch canvas, so the bitmap reflects the
        // events left after the undos.
        view.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        // The two undos remove what the mirrored stroke added at (300,300). One redo brings back
        // (100,300), and the flags drop from five to four, the number of events then left.
        assertEquals(0, view.getPathBitmap().getPixel(300, 300));
        view.redo();
        view.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        assertEquals(Color.RED, view.getPathBitmap().getPixel(100, 300));
        assertEquals(4, flags.size());

        // A stroke taken back, then the whole drawing cleared: redo has nothing to bring back.
        view.undo();
        view.clearDrawing();
        view.redo();
        assertTrue(view.events.isEmpty());
    }

    @Test
    public void bucketFillsTheClosedShapeAroundTheTap() throws Exception {
        // The OpenCV native library is loaded into the test process before any Mat is created.
        nu.pattern.OpenCV.loadLocally();
        SandDrawing view = newDrawing();
        view.setColor(Color.BLACK);
        view.setMode(3);
        // Five points trace a closed square outline from (100,100) to (300,300) that ends where it
        // started, so a fill from its centre has a boundary all round.
        stroke(view, 100, 100, 300, 100, 300, 300, 100, 300, 100, 100);
        // What the bucket button prepares: the drawing on white, and an empty mask 2 px larger.
        Bitmap picture = view.getPathBitmap();
        Mat image = new Mat(400, 400, CvType.CV_8UC3);
        byte[] rgb = new byte[400 * 400 * 3];
        // Row-major walk: pixel i sits at x = i % 400 and y = i / 400, so i = 401 is (1,1). Pixels
        // with alpha above 127 keep their color, and every other pixel becomes white.
        for (int i = 0; i < 400 * 400; i++) {
            int c = picture.getPixel(i % 400, i / 400);
            boolean ink = Color.alpha(c) > 127;
            rgb[3 * i] = (byte) (ink ? Color.red(c) : 255);
            rgb[3 * i + 1] = (byte) (ink ? Color.green(c) : 255);
            rgb[3 * i + 2] = (byte) (ink ? Color.blue(c) : 255);
        }
        image.put(0, 0, rgb);
        view.mat1 = image;
        // The 402 by 402 mask is two pixels larger in each direction, the size OpenCV's floodFill
        // needs for a mask over a 400 by 400 image. Its zeros mark no barrier.
        view.mat2 = new Mat(402, 402, CvType.CV_8UC1, new Scalar(0));
        view.setColor(Color.BLUE);
        view.setMode(5);
        // A single pair is a tap at the centre of the square.
        stroke(view, 200, 200);
        // The fill's event arrives asynchronously, so the test waits up to about two seconds,
        // idling the main looper each round, until a second event exists.
        for (int i = 0; i < 100 && view.events.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Integer.valueOf(5), view.events.get(1).getMode());
        assertEquals(Color.BLUE, view.getPathBitmap().getPixel(200, 200));
        // (120,280) is inside the square near a corner and (50,50) is outside it, so the blue
        // stayed within the outline.
        assertEquals(Color.BLUE, view.getPathBitmap().getPixel(120, 280));
        assertEquals(0, view.getPathBitmap().getPixel(50, 50));
    }

    @Test
    public void aSavedDrawingReplaysItsStrokes() throws Exception {
        SandDrawing view = newDrawing();
        view.setColor(Color.RED);
        view.setMode(3);
        stroke(view, 50, 50, 100, 50, 150, 50);
        view.setMode(0);
        stroke(view, 50, 150, 100, 150, 150, 150);
        // A dot brush, as the brush menu sets it: tinted stamps of a drawable.
        view.brushResId = com.jaltevo.fendano.tuya.R.drawable.sand_tile_3;
        view.brushType = brush.BrushType.BRUSH;
        view.brushName = "sand_tile_3";
        view.brushPending = true;
        view.setColor(Color.BLUE);
        view.setMode(7);
        stroke(view, 50, 250, 100, 250, 150, 250);
        assertEquals(Color.BLUE, view.getPathBitmap().getPixel(100, 250));
        // The file is written as JSON and read back into a DrawModel with Gson, so the replay
        // works only from what was saved and not from the live view.
        File file = File.createTempFile("work", ".dg");
        view.saveDrawModel(file);

        DrawModel model = new Gson().fromJson(new FileReader(file), DrawModel.class);
        SandDrawing replay = newDrawing();
        // The replay loads tiles with the saved sand index instead of the 0 that newDrawing
        // passed.
        replay.loadBrushTiles(1, 10, model.getSandIndex());
        boolean[] finished = {false};
        replay.loadDrawModel(model, () -> finished[0] = true);
        // Five seconds of looper time let the replay's posted steps run, and the completion
        // callback sets finished once the replay is done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        replay.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        assertTrue(finished[0]);
        // Three strokes come back as three events, the first in mode 3. Each stroke's pixel keeps
        // its color, while y=350, never drawn on, stays empty.
        assertEquals(3, replay.events.size());
        assertEquals(Integer.valueOf(3), replay.events.get(0).getMode());
        assertEquals(Color.RED, replay.strokeBitmap.getPixel(100, 50));
        assertTrue(Color.alpha(replay.strokeBitmap.getPixel(100, 150)) > 0);
        assertEquals(Color.BLUE, replay.strokeBitmap.getPixel(100, 250));
        assertEquals(0, replay.strokeBitmap.getPixel(100, 350));
    }

    @Test
    public void aTutorialSvgGivesItsPathsInOrderAndStepsThroughThem() {
        Rect bounds = new Rect();
        // Parsing for a 400 by 400 target scales the 100-unit viewBox by 4, and the bounds
        // out-parameter receives the whole view.
        List<SvgParser.SvgPath> paths = SvgParser.parse(new ByteArrayInputStream(SVG.getBytes()), bounds, 400, 400);
        assertEquals(new Rect(0, 0, 400, 400), bounds);
        assertEquals(3, paths.size());
        RectF second = new RectF();
        paths.get(1).path.computeBounds(second, true);
        assertEquals(new RectF(200, 40, 280, 120), second);
        assertTrue(paths.get(1).deleteLine);

        TutorialSvgView svgView = new TutorialSvgView(activity, null);
        svgView.layout(0, 0, 400, 400);
        svgView.setPaths(paths);
        Bitmap shown = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        svgView.draw(new Canvas(shown));
        // Before any step, (80,80) in the first square is red and the second square, at (240,80),
        // is not drawn.
        assertEquals(Color.RED, shown.getPixel(80, 80));
        assertEquals(0, shown.getPixel(240, 80));
        svgView.nextPath();
        svgView.nextPath();
        shown.eraseColor(0);
        svgView.draw(new Canvas(shown));
        // After two steps the first square is drawn black, and (350,260), inside the triangle
        // whose corners scale to (280,240), (360,240) and (360,320), is red.
        assertEquals(Color.BLACK, shown.getPixel(80, 80));
        assertEquals(Color.RED, shown.getPixel(350, 260));
        // nextPath stops at 3, the number of paths, and keeps returning 3 instead of wrapping
        // around.
        assertEquals(3, svgView.nextPath());
        assertEquals(3, svgView.nextPath());

        SandDrawing view = newDrawing();
        view.loadStepStream(new ByteArrayInputStream(SVG.getBytes()), new Rect());
        // loadStepStream reports four steps for the three paths of the same SVG.
        assertEquals(4, view.getStepCount());
        view.setStep(0);
        // Step 0 scales the canvas above 1 and moves the first square's centre, (80,80) in
        // 400-pixel space, to the view's centre (200,200), within one pixel.
        assertTrue(view.getCanvasScale() > 1);
        float[] centre = {80, 80};
        view.matrix.mapPoints(centre);
        assertEquals(200, centre[0], 1);
        assertEquals(200, centre[1], 1);
    }
}
