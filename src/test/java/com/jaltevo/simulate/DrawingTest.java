/*
 * Pours sand into a 200 px Drawing through its static command channel and polls captures until the
 * grains settle. It then checks the pile in a frame taken through the render-time capture flag.
 * Finally it erases everything with a grid of moves and checks that only background remains.
 */
package com.jaltevo.simulate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.sandbox2.EmuRenderer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Robolectric rasterise into real Bitmaps, so getPixel reads drawn
 * colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class DrawingTest {
    static final int BG = 0xFF191900;

    @After
    public void stop() {
        Drawing.clear();
    }

    static void touch(int action, int x, int y) {
        // Sends one touch command as action, a zero, x and y, with 4 as the count of shorts; x and
        // y are cast to short, so they must stay in its range.
        Drawing.sendarray(new short[]{(short) action, 0, (short) x, (short) y}, (short) 4);
    }

    @Test
    public void pouredSandFallsAndPilesAndTheEraserClearsIt() throws Exception {
        // As SandBoxActivity does: a full-size Drawing, tool {108, 1 + 4·colour}, then a finger.
        Drawing drawing = new Drawing(RuntimeEnvironment.getApplication(), BG, 0, 0, true);
        drawing.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        drawing.layout(0, 0, 200, 200);
        Drawing.sendarray(new short[]{108, 1 + 4 * 2}, (short) 2);
        touch(201, 100, 20);
        Thread.sleep(400);
        touch(203, 100, 20);
        Bitmap frame = Drawing.capture();
        // Polls up to 100 times at 50 ms, about 5 s in all. It stops early once the floor under
        // the pour point is red and the pour point itself is background again.
        for (int i = 0; i < 100 && (frame.getPixel(100, 198) != 0xFFFF0000 || frame.getPixel(100, 20) != BG); i++) {
            Thread.sleep(50);
            frame = Drawing.capture();
        }
        Thread.sleep(1000);
        // The save button's way: ask for a capture, the next frame hands it over.
        Drawing.capture = true;
        drawing.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        assertTrue(EmuRenderer.captureDone);
        frame = EmuRenderer.capturedFrame;
        assertEquals(0xFFFF0000, frame.getPixel(100, 198));
        assertEquals(BG, frame.getPixel(100, 20));
        // With rows 195 to 198 red, top ends at 195, so any top above 198 shows that grains
        // stacked.
        int top = 198;
        while (frame.getPixel(100, top - 1) == 0xFFFF0000) top--;
        assertEquals("grains pile up around the pour point", 0xFFFF0000, frame.getPixel(96, 198));
        assertNotEquals(198, top);

        Drawing.sendarray(new short[]{108, 0}, (short) 2);
        // The grid runs from 0 to 192 in 16 px steps on each axis. The final check samples every
        // second pixel, so the eraser must also clear the space between grid points.
        for (int y = 0; y < 200; y += 16) {
            for (int x = 0; x < 200; x += 16) {
                touch(202, x, y);
            }
        }
        touch(203, 0, 0);
        frame = Drawing.capture();
        for (int x = 0; x < 200; x += 2) {
            for (int y = 0; y < 200; y += 2) {
                assertEquals(BG, frame.getPixel(x, y));
            }
        }
    }
}
