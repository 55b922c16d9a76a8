/*
 * Runs the rules that the games rest on, without opening any game screen. It checks that the level
 * table is strictly increasing and that it maps back from thresholds to levels. It drives a
 * GameCanvasView over three fixed vertices with scripted touches, collecting the states it
 * reports. It also reads the first row of the bundled translation database and probes
 * PuzzlePiece.fits around one piece. The board and drag helpers build and drive the canvas, and
 * the states list gathers what its listener receives.
 */
package com.jaltevo.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.view.MotionEvent;

import app.levels.LevelTable;
import app.puzzle.PuzzlePiece;
import app.support.AssetDatabaseHelper;
import app.state.GameStateHandler;

import com.jaltevo.onedraw.model.Edge;
import com.jaltevo.onedraw.model.Vertice;
import com.jaltevo.onedraw.view.GameCanvasView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The rules the games rest on: the level table, one-stroke edges, guess labels, jigsaw snapping. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameRulesTest {

    @Test
    public void levelThresholdsRiseWithEveryLevel() {
        // For each level from 2 to 25, the threshold must exceed the one before it, and looking up
        // that threshold in levelByExp must give the level back.
        for (int level = 2; level <= 25; level++) {
            assertTrue("level " + level, LevelTable.expByLevel.get(level) > LevelTable.expByLevel.get(level - 1));
            assertEquals(Integer.valueOf(level), LevelTable.levelByExp.get(LevelTable.expByLevel.get(level)));
        }
    }

    /**
     * Collects every state the canvas sends. JUnit makes a new instance for each test, so the list
     * starts empty in every test.
     */
    private final List<GameStateHandler.GameState> states = new ArrayList<>();

    /**
     * Builds a canvas with vertex a at (100,100), b at (300,100) and c at (300,300), plus the
     * caller's edges. Its listener only records setState calls.
     */
    private GameCanvasView board(Edge... edges) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameCanvasView view = new GameCanvasView(activity, null);
        activity.setContentView(view);
        view.vertices = Arrays.asList(new Vertice("a", 100f, 100f), new Vertice("b", 300f, 100f), new Vertice("c", 300f, 300f));
        view.edges = Arrays.asList(edges);
        view.setGameChangeListener(new GameStateHandler() {
            public void pause() {}
            public void resume() {}
            public void reset() {}
            public void setState(GameState newState) { states.add(newState); }
            public void transition(GameState next) {}
            public void start() {}
            public void showMenu() {}
            public void finish() {}
        });
        return view;
    }

    /**
     * Takes x,y pairs: the first pair is the DOWN, each later pair a MOVE, and the last pair is
     * sent again as the UP. An odd count of numbers would index past the array.
     */
    private void drag(GameCanvasView view, float... xy) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    @Test
    public void dragOverVertexUsesFreeEdgeOnceAndAllEdgesFinish() {
        // used differs from free and last only in its final flag; the test then expects free's
        // flag, read through getAvailable, to turn false once free is drawn.
        Edge used = new Edge("b", 1, "a", false, 1, false);
        Edge free = new Edge("a", 2, "b", false, 1, true);
        Edge last = new Edge("c", 3, "b", false, 1, true);
        GameCanvasView view = board(used, free, last);
        // The drag ends at (310,95), 10 px right of b and 5 px above it, so it only reaches b if
        // vertices have some hit tolerance. It should draw free from a to b.
        drag(view, 100f, 100f, 310f, 95f);
        assertFalse(free.getAvailable());
        assertEquals(Arrays.asList(free), view.completedEdges);
        // Going back over a used edge connects nothing.
        drag(view, 300f, 100f, 100f, 100f);
        // The move from b to a left the list unchanged and b still selected, and no state has been
        // sent yet.
        assertEquals(1, view.completedEdges.size());
        assertEquals("b", view.selectedVertice.getId());
        assertTrue(states.isEmpty());
        // Drawing last from b to c leaves no edge with its flag set. Selection clears at once, but
        // the WIN state only arrives after a delay.
        drag(view, 300f, 100f, 300f, 300f);
        assertNull(view.selectedVertice);
        // Advancing the main looper's clock by 700 ms lets the delayed WIN through; exactly one
        // state must have been sent.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList(GameStateHandler.GameState.WIN), states);
    }

    @Test
    public void guessLabelsReadFromTranslationDb() {
        // Opens the bundled translation.db through the helper. Ordering by _id makes the first row
        // fixed, so its English and Chinese columns can be checked.
        AssetDatabaseHelper helper = new AssetDatabaseHelper(RuntimeEnvironment.getApplication(), "translation.db");
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT EN, ZH__CN FROM TRANSLATION ORDER BY _id ASC", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("apple", cursor.getString(0));
        assertEquals("苹果", cursor.getString(1));
        // Closes the cursor before the helper that owns its database.
        cursor.close();
        helper.close();
    }

    @Test
    public void pieceSnapsOnlyNearItsPlace() {
        // The piece sits at (200,400) and is 120 wide and 160 tall. A point 20 px right and 30 px
        // above that spot fits, but 100 px above or 200 px to the right does not.
        PuzzlePiece piece = new PuzzlePiece();
        piece.left = 200;
        piece.top = 400;
        piece.width = 120;
        piece.height = 160;
        assertTrue(piece.fits(220f, 370f));
        assertFalse(piece.fits(200f, 300f));
        assertFalse(piece.fits(400f, 400f));
    }
}
