package com.jaltevo.puzzle;

import static com.jaltevo.fendano.tuya.ScreenTestSupport.await;
import static com.jaltevo.fendano.tuya.ScreenTestSupport.guestLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppPuzzle;
import com.jaltevo.fendano.tuya.bean.AppPuzzleRank;
import com.jaltevo.fendano.tuya.bean.TokenBean;
import com.jaltevo.widget.pulltorefresh.PullRecyclerView;

import java.time.Duration;
import java.util.List;

import app.network.SandServiceHolder;
import app.puzzle.PuzzlePiece;
import app.support.TimeAndPoints;
import backend.SandBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The jigsaw screens against the backend stand-in, opened as the app opens them. The seed data
 * holds two puzzles (ids 1 and 2) and one rank row for puzzle 1 (沙画小林, 42 s).
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleScreensTest {
    private TokenBean login;

    /** The puzzle endpoints are under /api/auth: log in as a guest (the token and user the login stores). */
    @Before
    public void startBackendAndLogIn() throws Exception {
        SandBackend.start();
        login = guestLogin("guest-puzzle");
    }

    @After
    public void signOut() {
        TuyaApplication.currentUser = null;
    }

    @Test(timeout = 60000)
    public void homeListsThePuzzlesAndOpensOne() throws Exception {
        PuzzleHomeActivity home = Robolectric.buildActivity(PuzzleHomeActivity.class).setup().get();
        RecyclerView list = home.binding.recycler.swipeRecyclerView;
        await(() -> list.getChildCount() == 2);
        // The guest has no record yet, so both puzzles show the lock.
        View first = list.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ivLock).getVisibility());

        first.findViewById(R.id.imageView).performClick();
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PuzzleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("id", -1));
        assertEquals("日出拼图", open.getStringExtra("title"));
        assertTrue(open.getStringExtra("url").endsWith("/files/cover.png"));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test(timeout = 120000)
    public void draggingEveryPieceIntoPlaceFinishesAndPostsTheTime() throws Exception {
        // Opened with the extras the home's list item puts.
        AppPuzzle puzzle = SandServiceHolder.getSandService().listPuzzles(1, 16).blockingFirst().getResult().getRecords().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity.class);
        intent.putExtra("url", puzzle.getPhoto());
        intent.putExtra("id", puzzle.getId());
        intent.putExtra("title", puzzle.getTitle());
        PuzzleActivity game = Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();
        await(() -> game.adapter != null && game.recyclerView.getChildCount() > 0);
        assertEquals(20, game.adapter.getItemCount());

        // Each time, the first piece of the strip is pressed and dragged to its place.
        for (int placed = 0; placed < 20; placed++) {
            // The strip settles first (the placed piece's removal is laid out and animated away).
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            await(() -> !game.recyclerView.isAnimating() && game.recyclerView.getChildCount() > 0
                    && game.recyclerView.getChildAdapterPosition(game.recyclerView.getChildAt(0)) == 0);
            View item = game.recyclerView.getChildAt(0);
            PuzzlePiece piece = game.pieces.get(game.recyclerView.getChildAdapterPosition(item));
            float x = game.recyclerView.getLeft() + item.getLeft() + item.getWidth() / 2f;
            float y = game.recyclerView.getTop() + item.getTop() + item.getHeight() / 2f;
            touch(game.puzzleLayout, MotionEvent.ACTION_DOWN, x, y);
            touch(game.puzzleLayout, MotionEvent.ACTION_MOVE, piece.left + piece.width / 2f, piece.top + piece.height / 2f);
            touch(game.puzzleLayout, MotionEvent.ACTION_UP, piece.left + piece.width / 2f, piece.top + piece.height / 2f);
            assertEquals(19 - placed, game.adapter.getItemCount());
        }

        assertTrue(game.finished);
        TextView useTime = ShadowDialog.getLatestDialog().findViewById(R.id.tvUseTime);
        assertTrue(game.elapsedTime > 0);
        assertEquals("用时：" + TimeAndPoints.formatDuration(game.elapsedTime), useTime.getText().toString());
        // The time reaches the puzzle's ranking under the guest's name.
        String nickName = login.getUserInfoBean().getNickName();
        await(() -> {
            for (AppPuzzleRank rank : SandServiceHolder.getSandService().listPuzzleRanks(1).blockingFirst().getResult()) {
                if (nickName.equals(rank.getNickName())) return rank.getUseTime() == game.elapsedTime;
            }
            return false;
        });
    }

    @Test(timeout = 60000)
    public void rankShowsThePuzzlesRows() throws Exception {
        // Opened as the puzzle's rank button opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleRankActivity.class).putExtra("id", Integer.valueOf(1));
        PuzzleRankActivity rank = Robolectric.buildActivity(PuzzleRankActivity.class, intent).setup().get();
        RecyclerView list = ((PullRecyclerView) rank.findViewById(R.id.pullView)).swipeRecyclerView;
        await(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("沙画小林", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("00:42", ((TextView) row.findViewById(R.id.score)).getText().toString());
        // the rows end the pull's refresh (its header no longer shows above them)
        assertFalse(((PullRecyclerView) rank.findViewById(R.id.pullView)).isRefreshing());
    }
}
