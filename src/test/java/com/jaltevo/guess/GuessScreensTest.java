/*
 * Opens the AI guess game's screens with native graphics, so real drawing and the on-device
 * classifier can run against the local backend. Before each test the backend starts, a guest logs
 * in, and the privacy preference is set. The home test follows the model download through a
 * failure and then a success into cacheDir/model. The game tests share winTheFirstRound, which
 * puts the model in place, opens the game from the home's Start, and uses strokeAndGuess to draw a
 * diagonal and read back the classifier's label. The wins are then checked against the stored
 * drawn items, the stored level and the backend's rank list. The rank test lays its list out by
 * hand so the first row can be read.
 */
package com.jaltevo.guess;

import static com.jaltevo.fendano.tuya.ScreenTestSupport.guestLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.RankBean;
import com.jaltevo.fendano.tuya.ui.MainActivity;
import com.jaltevo.guess.ui.GuessGameActivity;
import com.jaltevo.guess.ui.GuessHomeActivity;
import com.jaltevo.guess.ui.GuessRankActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import app.levels.LevelTable;
import app.network.SandServiceHolder;
import app.works.GuessFragment;
import backend.SandBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The AI guess game's screens against the backend stand-in, opened as the app opens them: the home
 * from the game tab's first card, the game from the home's Start, the rank from the home's Rank.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuessScreensTest {
    /** Starts the backend and logs in as a guest: the home shows the user, the game posts its rank as them. */
    @Before
    public void startBackendAndLogIn() throws Exception {
        // The backend runs before the login that needs it.
        SandBackend.start();
        guestLogin("guest-guess");
        // The privacy flag is committed before any screen is built, so every screen reads it as
        // true.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("privacy", true).commit();
    }

    @After
    public void signOut() {
        TuyaApplication.currentUser = null;
    }

    /**
     * Sleeps 50 ms of real time for background threads, then moves the main looper's clock 50 ms
     * forward, running any delayed tasks that fall due.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test(timeout = 60000)
    public void homeDownloadsTheModelShowsTheLevelAndStartsTheGame() throws Exception {
        // Level 3 is stored so the home's title can be checked against level 3's title.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("level", 3).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selects the third tab, then idles about 20 rounds so its fragment and binding exist
        // before its card is clicked.
        main.tabLayout.getTabAt(2).select();
        for (int i = 0; i < 20; i++) idle();
        ((GuessFragment) main.fragments.get(2)).binding.cardFirst.performClick();
        // This recorded intent is used to build both home instances below, just as the card would
        // open them.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(GuessHomeActivity.class.getName(), open.getComponent().getClassName());

        // The model must not exist yet, so the download below is the only thing that can create
        // it.
        File model = new File(RuntimeEnvironment.getApplication().getCacheDir(), "model");
        assertFalse(model.exists());
        // A download that fails takes the overlay away and says so.
        String cdn = System.getProperty("fendano.cdnUrl");
        // The CDN property points at a missing path only while the failing home runs setup(). It
        // is restored right after, so the second home downloads from the real path.
        System.setProperty("fendano.cdnUrl", cdn + "/missing");
        GuessHomeActivity failed = Robolectric.buildActivity(GuessHomeActivity.class, open).setup().get();
        System.setProperty("fendano.cdnUrl", cdn);
        for (int i = 0; i < 100 && failed.binding.loadingContainer.getVisibility() == View.VISIBLE; i++) idle();
        assertEquals(View.GONE, failed.binding.loadingContainer.getVisibility());
        // The failure shows the friendly toast and leaves no partial model file behind.
        assertEquals(failed.getString(R.string.loading_failture_friendly), ShadowToast.getTextOfLatestToast());
        assertFalse(model.exists());
        // Only create() runs at first, so the overlay can be checked before any progress is
        // delivered.
        ActivityController<GuessHomeActivity> controller = Robolectric.buildActivity(GuessHomeActivity.class, open).create();
        GuessHomeActivity home = controller.get();
        // The overlay shows until the download's progress reaches 100 (delivered once the screen is started).
        assertEquals(View.VISIBLE, home.binding.loadingContainer.getVisibility());
        controller.start().postCreate(null).resume().visible();
        // Waits until the file exists and the overlay has gone, up to 100 idle rounds.
        for (int i = 0; i < 100 && !(model.exists() && home.binding.loadingContainer.getVisibility() == View.GONE); i++) idle();
        assertEquals(View.GONE, home.binding.loadingContainer.getVisibility());
        // The whole file must be present, not a partial download.
        assertEquals(15680, model.length());
        // The title combines "lv3: " with level 3's title from LevelTable.
        assertEquals("lv3: " + LevelTable.titleByLevel.get(3), home.binding.tvLevelName.getText().toString());
        assertEquals(TuyaApplication.currentUser.getNickName(), home.binding.tvName.getText().toString());

        home.binding.btnStart.performClick();
        // Start only records an intent for the game screen.
        assertEquals(GuessGameActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Every event shares one down time and carries view-local coordinates. The first pair is the
     * DOWN, the middle pairs are MOVEs, and the last pair is repeated as the UP.
     */
    private static void stroke(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    /** Strokes a diagonal and waits for the classifier's guess; returns its English label. */
    private static String strokeAndGuess(GuessGameActivity game) throws InterruptedException {
        // Clearing the first line lets the wait below tell a new guess from an old one.
        game.binding.textFirst.setText("");
        int w = game.sandDrawing.getWidth(), h = game.sandDrawing.getHeight();
        // Draws a diagonal from a quarter to three quarters of the canvas, through its centre.
        stroke(game.sandDrawing, w / 4f, h / 4f, w / 2f, h / 2f, 3 * w / 4f, 3 * h / 4f);
        // Waits up to 100 idle rounds for the classifier to write its guess.
        for (int i = 0; i < 100 && game.binding.textFirst.getText().length() == 0; i++) idle();
        String guess = game.binding.textFirst.getText().toString();
        assertTrue(guess, guess.startsWith("我猜这是"));
        // Maps the shown Chinese name back to the English label that produces it. If no label
        // matches, the test fails with the shown text.
        for (String en : game.labels) {
            if (guess.equals("我猜这是" + game.namesEnCn.get(en))) return en;
        }
        throw new AssertionError(guess);
    }

    /** Opens the game from the home's Start and wins its first round; returns the game on its win. */
    private GuessGameActivity winTheFirstRound() throws Exception {
        // The model as the home screen downloads it to cacheDir/model.
        File model = new File(RuntimeEnvironment.getApplication().getCacheDir(), "model");
        // Copies the bundled model into the download location. REPLACE_EXISTING keeps the copy
        // from failing if a file is already there.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("backend/model")) {
            Files.copy(in, model.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        GuessHomeActivity home = Robolectric.buildActivity(GuessHomeActivity.class).setup().get();
        home.binding.btnStart.performClick();
        // The game is built from the intent that the home's Start recorded, so it gets the same
        // extras the app would pass.
        GuessGameActivity game = Robolectric.buildActivity(GuessGameActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().visible().get();
        // A fresh game starts at question 1.
        assertEquals("第1题", game.binding.textFourth.getText().toString());
        // The word shows, then the round starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        // strokeAndGuess returns the label that the classifier chose for this stroke.
        String guessed = strokeAndGuess(game);
        if (!guessed.equals(game.currentQuestion)) {
            // Asked for the word the classifier sees in this stroke, the same stroke on a clean board wins.
            game.currentQuestion = guessed;
            game.sandDrawing.clearDrawing();
            // The assertion requires the same stroke on a cleared board to give the same label
            // again.
            assertEquals(guessed, strokeAndGuess(game));
        }
        // Waits for the win line, which names the question's Chinese word.
        for (int i = 0; i < 100 && game.binding.textSixth.getText().length() == 0; i++) idle();
        assertEquals("我猜到了，这是" + game.namesEnCn.get(guessed), game.binding.textSixth.getText().toString());
        return game;
    }

    @Test(timeout = 60000)
    public void aStrokeIsGuessedAndARightGuessCountsAndMovesOn() throws Exception {
        GuessGameActivity game = winTheFirstRound();
        // With no earlier items stored, the list of drawn items holds only this round's question.
        assertEquals(game.currentQuestion, PreferenceManager.getDefaultSharedPreferences(game).getString("guess_items", ""));
        for (int i = 0; i < 100 && !game.binding.textFourth.getText().toString().equals("第2题"); i++) idle();
        assertEquals("第2题", game.binding.textFourth.getText().toString());
        // One picture drawn keeps the default level 1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(game).getInt("level", 1));
    }

    @Test(timeout = 60000)
    public void aWinBelowTheNextLevelsCountKeepsTheLevel() throws Exception {
        // lv2 stored and one picture drawn: far from lv3's count.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("level", 2).commit();
        // With level 2 stored, one more picture does not reach level 3, so the stored level stays
        // 2.
        GuessGameActivity game = winTheFirstRound();
        for (int i = 0; i < 100 && !game.binding.textFourth.getText().toString().equals("第2题"); i++) idle();
        assertEquals("第2题", game.binding.textFourth.getText().toString());
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(game).getInt("level", 1));
    }

    @Test(timeout = 60000)
    public void aWinThatLevelsUpPostsTheNewLevelToTheRank() throws Exception {
        // Four pictures drawn before: the fifth reaches lv2.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("guess_items", "cat,dog,sun,car").commit();
        // The win adds a fifth item to the four already stored.
        GuessGameActivity game = winTheFirstRound();
        // Waits for the level-up panel, which must read lv2.
        for (int i = 0; i < 100 && game.binding.containerThird.getVisibility() != View.VISIBLE; i++) idle();
        assertEquals("lv2", game.binding.textSeventh.getText().toString());
        String me = TuyaApplication.currentUser.getId();
        // The rank post is asynchronous, so this polls the server's rank list with a blocking
        // request each round until a row carries this guest's id.
        for (int i = 0; i < 100 && SandServiceHolder.getSandService().getGuessRank().blockingFirst().getResult().stream()
                .noneMatch(r -> me.equals(r.getUserId())); i++) idle();
        RankBean mine = SandServiceHolder.getSandService().getGuessRank().blockingFirst().getResult().stream()
                .filter(r -> me.equals(r.getUserId())).findFirst().get();
        // The row holds the new level 2 and a score of 5: the four stored pictures plus this one.
        assertEquals(Integer.valueOf(2), mine.getLevel());
        assertEquals(Integer.valueOf(5), mine.getScore());
    }

    @Test(timeout = 60000)
    public void rankShowsTheServersRows() throws Exception {
        GuessHomeActivity home = Robolectric.buildActivity(GuessHomeActivity.class).setup().get();
        // The rank screen is built from the intent that the home's Rank button recorded.
        home.binding.btnRank.performClick();
        GuessRankActivity rank = Robolectric.buildActivity(GuessRankActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().visible().get();
        RecyclerView list = rank.binding.recyclerView.swipeRecyclerView;
        // Waits until the adapter exists and has rows.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) idle();
        // An explicit 1080×2000 measure and layout makes the list create its rows, so
        // findViewHolderForAdapterPosition can return the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("海边的风", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The first row shows the server's first name and its score text.
        assertEquals("9张", ((TextView) row.findViewById(R.id.score)).getText().toString());
    }
}
