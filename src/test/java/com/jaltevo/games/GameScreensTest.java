/*
 * Opens the guess-picture and one-stroke screens as real activities against the local backend,
 * with a guest logged in. Before each test the backend starts and a guest logs in; after each test
 * the static current user is cleared. idleFor alternates real sleeps with draining the main
 * looper, so network replies from background threads can reach the screens. The guess tests cover
 * taps made before any picture has loaded, a wrong answer followed by a right one with the saved
 * guess_id and the redrawn board, and the one-stroke home showing the stored level and starting
 * the game.
 */
package com.jaltevo.games;

import static com.jaltevo.fendano.tuya.ScreenTestSupport.guestLogin;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.GuessActivity;
import com.jaltevo.onedraw.OneDrawActivity;
import com.jaltevo.onedraw.OneDrawHomeActivity;

import backend.SandBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The games' screens against the backend stand-in, opened as the app opens them: the seed data
 * holds two guess pictures, the first tagged "太阳,日", the second "猫,小猫".
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {
    /** Starts the backend and logs in as a guest (the token and user the login stores). */
    @Before
    public void startBackendAndLogIn() throws Exception {
        // The backend must be running before guestLogin, which talks to it. Each test class logs
        // in under its own guest name.
        SandBackend.start();
        guestLogin("guest-games");
    }

    @After
    public void signOut() {
        // currentUser is static, so without this the next test would start already logged in.
        TuyaApplication.currentUser = null;
    }

    /**
     * Each round sleeps 50 ms of real time so background requests can finish, then runs whatever
     * they posted to the main looper. A call therefore waits at least rounds × 50 ms.
     */
    private static void idleFor(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void guessTapsBeforeThePictureHasArrivedAskNothingOfIt() throws Exception {
        // Created, the picture's request still on its way.
        GuessActivity guess = Robolectric.buildActivity(GuessActivity.class).create().get();
        // Only create() has run, so no picture has arrived. Submitting and asking for a hint must
        // not throw, and the hint must stay hidden.
        guess.binding.inputEdit.setText("日");
        guess.findViewById(R.id.tvSubmit).performClick();
        guess.findViewById(R.id.rlHint).performClick();
        assertEquals(View.GONE, guess.binding.hintText.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void guessAcceptsATagAndMovesOnButNotAWrongAnswer() throws Exception {
        // setup() runs the whole lifecycle and sends the picture request. The loop then waits up
        // to 100 rounds for the first resource to arrive.
        GuessActivity guess = Robolectric.buildActivity(GuessActivity.class).setup().get();
        for (int i = 0; i < 100 && guess.currentResource == null; i++) {
            idleFor(1);
        }
        assertEquals(1L, guess.currentResource.getId().longValue());

        // This answer is not among the first picture's tags, so the failure message shows and the
        // picture stays at id 1.
        guess.binding.inputEdit.setText("月亮");
        guess.findViewById(R.id.tvSubmit).performClick();
        idleFor(2);
        assertEquals("没答对哦.", guess.binding.statusText.getText().toString());
        assertEquals(1L, guess.currentResource.getId().longValue());

        // A correct tag moves the game to the second picture and stores the answered picture's id,
        // 1, under guess_id.
        guess.binding.inputEdit.setText("日");
        guess.findViewById(R.id.tvSubmit).performClick();
        idleFor(5);
        assertEquals(2L, guess.currentResource.getId().longValue());
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(guess).getString("guess_id", ""));

        // 继续: the next picture is drawn on the board, and the last answer and message are gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGoon).performClick();
        // A freshly created ARGB_8888 bitmap is fully transparent, so the centre pixel has alpha 0
        // until a picture is drawn there. Each round redraws the board into it, giving up after
        // 100 rounds.
        Bitmap board = Bitmap.createBitmap(guess.binding.drawingView.getWidth(), guess.binding.drawingView.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 100 && Color.alpha(board.getPixel(board.getWidth() / 2, board.getHeight() / 2)) == 0; i++) {
            idleFor(1);
            guess.binding.drawingView.draw(new Canvas(board));
        }
        // An opaque centre shows the new picture was drawn; the status text is hidden and the
        // input is cleared as well.
        assertEquals(255, Color.alpha(board.getPixel(board.getWidth() / 2, board.getHeight() / 2)));
        assertEquals(View.GONE, guess.binding.statusText.getVisibility());
        assertEquals("", guess.binding.inputEdit.getText().toString());
    }

    @Test
    public void oneDrawHomeShowsTheStoredLevelAndStartsTheGame() {
        // commit() writes synchronously, so the level is stored before the home activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("KEY_ONE_DRAW_LEVEL", 3).commit();
        OneDrawHomeActivity home = Robolectric.buildActivity(OneDrawHomeActivity.class).setup().get();
        // The stored level 3 appears in the level title, and the logged-in guest's nickname
        // appears as the name.
        assertEquals("第3关", home.binding.tvLevelName.getText().toString());
        assertEquals(TuyaApplication.currentUser.getNickName(), home.binding.tvName.getText().toString());
        home.binding.btnStart.performClick();
        // Robolectric records the started intent instead of launching it, so only its target class
        // is checked.
        assertEquals(OneDrawActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
