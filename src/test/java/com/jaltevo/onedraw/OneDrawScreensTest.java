package com.jaltevo.onedraw;

import static com.jaltevo.fendano.tuya.ScreenTestSupport.await;
import static com.jaltevo.fendano.tuya.ScreenTestSupport.guestLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.onedraw.model.Vertice;
import com.jaltevo.onedraw.view.GameCanvasView;
import com.jaltevo.widget.pulltorefresh.PullRecyclerView;

import backend.SandBackend;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The one-stroke game and its ranking against the backend stand-in, opened as OneDrawHomeActivity
 * opens them (no extras). Both need a user (the rank post and list are under /api/auth), so a
 * guest logs in first (the token and user the login stores).
 */
@RunWith(RobolectricTestRunner.class)
public class OneDrawScreensTest {
    @Before
    public void startBackendAndLogIn() throws Exception {
        SandBackend.start();
        guestLogin("guest-onedraw");
    }

    @After
    public void signOut() {
        TuyaApplication.currentUser = null;
    }

    private static void touch(GameCanvasView canvas, int action, Vertice at) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at.getX(), at.getY(), 0);
        canvas.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Level 1 is a triangle a-b-c: one drag a→b→c→a draws all three edges. */
    @Test(timeout = 60000)
    public void oneStrokeOverLevelOneWinsAndStoresTheNextLevel() throws Exception {
        OneDrawActivity game = Robolectric.buildActivity(OneDrawActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第1关", ((TextView) game.findViewById(R.id.tvLevel)).getText().toString());
        GameCanvasView canvas = game.gameCanvasView;
        Vertice a = canvas.vertices.get(0), b = canvas.vertices.get(1), c = canvas.vertices.get(2);

        touch(canvas, MotionEvent.ACTION_DOWN, a);
        touch(canvas, MotionEvent.ACTION_MOVE, b);
        touch(canvas, MotionEvent.ACTION_MOVE, c);
        touch(canvas, MotionEvent.ACTION_MOVE, a);
        touch(canvas, MotionEvent.ACTION_UP, a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("恭喜过关", ShadowToast.getTextOfLatestToast());
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(game).getInt("KEY_ONE_DRAW_LEVEL", 1));
        assertEquals("第2关", ((TextView) game.findViewById(R.id.tvLevel)).getText().toString());
    }

    /** The seed data holds one one-stroke rank row: "海边的风" at level 2. */
    @Test(timeout = 60000)
    public void rankShowsTheServersRows() throws Exception {
        OneDrawRankActivity rank = Robolectric.buildActivity(OneDrawRankActivity.class).setup().get();
        RecyclerView list = ((PullRecyclerView) rank.findViewById(R.id.pullView)).swipeRecyclerView;
        await(() -> list.getChildCount() > 0);
        assertEquals("海边的风", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("第2关", ((TextView) list.getChildAt(0).findViewById(R.id.score)).getText().toString());
        // the rows end the pull's refresh (its header no longer shows above them)
        assertFalse(((PullRecyclerView) rank.findViewById(R.id.pullView)).isRefreshing());
    }
}
