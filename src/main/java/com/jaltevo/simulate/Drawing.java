/*
 * Keeps the whole sand state in static fields behind one lock, so the touch side (sendarray), the
 * ticking thread (emulationLoop calling step) and the UI side (renderframe, capture, onDraw) all
 * read and write the same cells. configEngine must run first: it sizes the grid from the pixel
 * size, optionally restores a saved state and creates the frame bitmap. pause stores a snapshot
 * and halts ticks, resume restarts them, and clear ends the loop. A Drawing view instance only
 * shows the shared frame, redrawing itself on each animation frame while running.
 */
package com.jaltevo.simulate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.sandbox2.EmuRenderer;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The sandbox surface. Stands in for the native sand engine and its GL view: a plain falling-sand
 * simulation on a grid of 4 px cells, driven by short arrays ({201,id,x,y} down, {202,id,x,y} move,
 * {203,id,x,y} up, {108,tool}, {206} clear, {207} let painted grains fall), stepped by EmuThread and
 * drawn each frame through EmuRenderer. Tool 0 erases, 1+4·c pours sand of colour c, 3 paints a
 * grey wall and 29+c paints colour c; painted grains stay where they are.
 */
public class Drawing extends View {
    /**
     * Palette shared by the pour tools, the paint tools and the saved state; tool codes and saved
     * codes index it modulo its length.
     */
    public static final int[] COLORS = {0xFFFFE600, 0xFFFF00FF, 0xFFFF0000, 0xFF33FF00, 0xFF00CCFF, 0xFF660000, 0xFFFFBC69};
    public static final int WALL = 0xFF9E9E9E;
    /**
     * Screen pixels per side of a grid cell; touch coordinates are divided by it, so x = 130 px
     * lands in column 32.
     */
    public static final int CELL = 4;

    public static boolean capture = false;
    public static int sId, sId2, width, height;
    /**
     * pause writes its snapshot into sShortTwoDimArray[sArrayIndex], slot 1 of the two by default.
     */
    public static int sArrayIndex = 1;
    public static short[][] sShortTwoDimArray = new short[2][];
    public static boolean unReady = false;
    /**
     * Set by configEngine and keepConfig, cleared by clear.
     */
    public static boolean isEngineRunning = false;
    public static Thread sThread;

    /**
     * Guards cells, fixed, pointers, tool, cols, rows and frame across the touch, emulation and UI
     * threads.
     */
    static final Object lock = new Object();
    static final Random random = new Random();
    /**
     * Active fingers by pointer id, each holding its last cell column and row; step pours sand at
     * every entry.
     */
    static final Map<Integer, int[]> pointers = new HashMap<>();
    /** Cell colours, 0 when empty; fixed marks painted cells that don't fall. */
    static int[] cells = new int[0];
    static boolean[] fixed = new boolean[0];
    static int cols, rows;
    /**
     * Current tool code, set by a 108 command; it starts at 1, which pours COLORS[0].
     */
    static int tool = 1;
    /**
     * Colour drawn for empty cells; only the five-argument constructor sets it, otherwise it stays
     * 0.
     */
    static int background;
    /**
     * volatile because emulationLoop reads them on its own thread without taking the lock.
     */
    static volatile boolean paused, stopped;
    static Bitmap frame;

    public final EmuRenderer renderer = new EmuRenderer();
    public boolean running;

    public Drawing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Drawing(Context context, int backgroundColor, int depth, int stencil, boolean translucent) {
        super(context);
        background = backgroundColor;
    }

    /**
     * length is not read; the command code in array[0] decides which of the following elements are
     * used.
     */
    public static void sendarray(short[] array, short length) {
        synchronized (lock) {
            switch (array[0]) {
                case 201:
                case 202:
                    // Down and move both record the finger's cell; step pours there on every tick
                    // for as long as the finger stays listed.
                    pointers.put((int) array[1], new int[]{array[2] / CELL, array[3] / CELL});
                    // Erase (0), wall (3) and colour paint (29 and up) act at once under the
                    // finger, while the pour tools add grains in step.
                    if (tool == 0 || tool == 3 || tool >= 29) {
                        brush(array[2] / CELL, array[3] / CELL);
                    }
                    break;
                case 203:
                    // Lifting the finger stops pouring at its cell.
                    pointers.remove((int) array[1]);
                    break;
                case 108:
                    tool = array[1];
                    break;
                case 206:
                    // 206 empties every cell and frees it; 207 below only frees painted cells, so
                    // they start to fall but keep their colours.
                    java.util.Arrays.fill(cells, 0);
                    java.util.Arrays.fill(fixed, false);
                    break;
                case 207:
                    java.util.Arrays.fill(fixed, false);
                    break;
                default:
                    break;
            }
        }
    }

    /** Erases, or paints fixed grains, in a disc around a touched cell. */
    static void brush(int cx, int cy) {
        // Erasing uses a radius of 6 cells, painting a radius of 2.
        int r = tool == 0 ? 6 : 2;
        for (int y = cy - r; y <= cy + r; y++) {
            for (int x = cx - r; x <= cx + r; x++) {
                // Clips to the grid and to the disc: at r = 2 the corner (cx+2, cy+2) has 8 > 4
                // and is skipped, while (cx+2, cy) at 4 is kept.
                if (x >= 0 && y >= 0 && x < cols && y < rows && (x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r) {
                    int i = y * cols + x;
                    // Tool 29 paints COLORS[0], 35 paints COLORS[6], and 36 wraps back to
                    // COLORS[(36 - 29) % 7] = COLORS[0].
                    cells[i] = tool == 0 ? 0 : tool == 3 ? WALL : COLORS[(tool - 29) % COLORS.length];
                    // Erased cells are freed and painted ones fixed, so step never moves them.
                    fixed[i] = tool != 0;
                }
            }
        }
    }

    /** One tick: sand pours under every finger held down in a pour tool, loose grains fall or slide. */
    static void step() {
        synchronized (lock) {
            // Pour tools are 1, 5, 9 and so on below 29, and c = (tool - 1) / 4 picks the colour;
            // for example tool 5 pours COLORS[1].
            if (tool % 4 == 1 && tool < 29) {
                for (int[] p : pointers.values()) {
                    for (int k = 0; k < 4; k++) {
                        // Four tries per finger per tick at random offsets of -2..2 cells;
                        // occupied or off-grid spots are skipped, so fewer grains may land.
                        int x = p[0] + random.nextInt(5) - 2, y = p[1] + random.nextInt(5) - 2;
                        if (x >= 0 && y >= 0 && x < cols && y < rows && cells[y * cols + x] == 0) {
                            cells[y * cols + x] = COLORS[(tool - 1) / 4 % COLORS.length];
                        }
                    }
                }
            }
            // Scans bottom-up from the second-to-last row, so a grain that moved down is not moved
            // again in the same tick and the bottom row never falls further.
            for (int y = rows - 2; y >= 0; y--) {
                for (int x = 0; x < cols; x++) {
                    int i = y * cols + x;
                    if (cells[i] == 0 || fixed[i]) continue;
                    // The side is drawn per grain, so a blocked grain does not always try the same
                    // diagonal first.
                    int side = random.nextBoolean() ? 1 : -1;
                    // Targets in order: straight below, below on the chosen side, then below on
                    // the other side.
                    int[] targets = {i + cols, i + cols + side, i + cols - side};
                    for (int t = 0; t < 3; t++) {
                        int tx = x + (t == 0 ? 0 : t == 1 ? side : -side);
                        // tx rejects diagonals past the left or right edge, which as flat indices
                        // would wrap into the neighbouring row.
                        if (tx >= 0 && tx < cols && cells[targets[t]] == 0) {
                            cells[targets[t]] = cells[i];
                            cells[i] = 0;
                            break;
                        }
                    }
                }
            }
        }
    }

    public static void configEngine(int w, int h, short[] state, short length) {
        synchronized (lock) {
            // Cell counts are at least 1, so a zero-sized surface still gets a 1x1 grid; 1080x1920
            // px gives 270x480 cells.
            cols = Math.max(1, w / CELL);
            rows = Math.max(1, h / CELL);
            cells = new int[cols * rows];
            fixed = new boolean[cols * rows];
            // A saved state is used only when its length matches the two shorts per cell that
            // pause writes; otherwise the grid starts empty.
            if (state != null && length == 2 * cols * rows) {
                for (int i = 0; i < cols * rows; i++) {
                    // Code 0 is empty, 1 is wall, and 2+k is palette colour k, taken modulo the
                    // palette size.
                    cells[i] = state[2 * i] == 0 ? 0 : state[2 * i] == 1 ? WALL : COLORS[(state[2 * i] - 2) % COLORS.length];
                    fixed[i] = state[2 * i + 1] != 0;
                }
            }
            // The frame keeps the full pixel size, but grains cover only cols·CELL by rows·CELL,
            // so any leftover edge pixels stay as created.
            frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // Clearing stopped lets a new emulationLoop run after clear.
            stopped = false;
            isEngineRunning = true;
        }
    }

    /**
     * Only sets the running flag; the grid and the frame from the last configEngine stay as they
     * are.
     */
    public static void keepConfig() {
        isEngineRunning = true;
    }

    /** The native engine's full redraw; the stand-in draws every frame in full already. */
    public static void force5() {
    }

    /**
     * Runs on the calling thread until clear sets stopped or the thread is interrupted; it steps
     * about every 16 ms and keeps sleeping while paused.
     */
    public static void emulationLoop() {
        while (!stopped) {
            if (!paused) {
                step();
            }
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Builds a bitmap with one pixel per cell, empty cells in the background colour, and stretches
     * it CELL times onto frame; before configEngine frame is null and nothing happens.
     */
    public static void renderframe() {
        synchronized (lock) {
            if (frame == null) return;
            int[] pixels = new int[cols * rows];
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = cells[i] == 0 ? background : cells[i];
            }
            Bitmap small = Bitmap.createBitmap(pixels, cols, rows, Bitmap.Config.ARGB_8888);
            new Canvas(frame).drawBitmap(small, null, new Rect(0, 0, cols * CELL, rows * CELL), null);
            // The temporary bitmap is recycled at once, because a new one is made on every call.
            small.recycle();
        }
    }

    /**
     * Renders first so the copy holds the current grains; it returns an immutable copy, or null
     * before configEngine.
     */
    public static Bitmap capture() {
        renderframe();
        synchronized (lock) {
            return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    /** Keeps the grains in slot sArrayIndex (colour code and fixed flag per cell) and stops the ticks. */
    public static void pause() {
        synchronized (lock) {
            // Set before encoding, so emulationLoop skips step from its next pass.
            paused = true;
            // Two shorts per cell, the length configEngine expects when it restores a state.
            short[] state = new short[2 * cells.length];
            for (int i = 0; i < cells.length; i++) {
                int c = cells[i];
                int index = 0;
                while (index < COLORS.length && COLORS[index] != c) index++;
                // Encodes 0 for empty, 1 for wall and 2+index for a palette colour, matching
                // configEngine; a colour not in the palette ends at index 7, and 7 % 7 turns it
                // into code 2.
                state[2 * i] = (short) (c == 0 ? 0 : c == WALL ? 1 : 2 + index % COLORS.length);
                state[2 * i + 1] = (short) (fixed[i] ? 1 : 0);
            }
            sShortTwoDimArray[sArrayIndex] = state;
        }
    }

    public static void resume() {
        // Only clears the flag; the snapshot in sShortTwoDimArray is left in place.
        paused = false;
    }

    /** Ends the engine: grains, fingers and the emulation thread. */
    public static void clear() {
        // stopped makes emulationLoop exit after its current sleep; the grid keeps its size, now
        // empty, and frame stays allocated.
        synchronized (lock) {
            stopped = true;
            isEngineRunning = false;
            pointers.clear();
            java.util.Arrays.fill(cells, 0);
            java.util.Arrays.fill(fixed, false);
        }
    }

    public void onPause() {
        // Ends the redraw chain that onDraw schedules; the emulation thread keeps running.
        running = false;
    }

    public void onResume() {
        running = true;
        // invalidate restarts the redraw chain that onDraw keeps alive while running.
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Passes the new size on to the renderer, with null in place of a GL object.
        renderer.onSurfaceChanged(null, w, h);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The renderer is called on each frame, before the shared frame bitmap is drawn onto the
        // view under the lock.
        renderer.onDrawFrame(null);
        synchronized (lock) {
            if (frame != null) {
                canvas.drawBitmap(frame, 0, 0, null);
            }
        }
        // Asks for the next draw only while running, which keeps drawing at the display's frame
        // rate until onPause.
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
