/*
 * Walks through the app's first start as a new user and its second start as a returning one,
 * against a SandBackend started before each test. The first test goes splash, privacy dialog,
 * splash ad, login, guest login, home. Each intent from shadowOf(...).getNextStartedActivity() is
 * passed to the next buildActivity, so its extras carry over. It then prints the home's visible
 * texts and draws the window into target/home.png, which NATIVE graphics mode renders as real
 * pixels. The second test stores a login and the privacy flag first, so the splash shows no dialog
 * and goes straight to home.
 */
package com.jaltevo.fendano.tuya.ui;

import static com.jaltevo.fendano.tuya.ScreenTestSupport.await;
import static com.jaltevo.fendano.tuya.ScreenTestSupport.guestLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jaltevo.fendano.tuya.R;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.works.GuessFragment;
import backend.SandBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, as a new user goes through it: the splash's privacy dialog, agree, the splash ad, the
 * login screen, agree, guest login, the home screen with its four tabs. It prints the texts the
 * home screen shows and writes target/home.png (the README's start command runs this class).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Before
    public void startBackend() throws Exception {
        // Only started; the tests read nothing from it directly.
        SandBackend.start();
    }

    /** Lets the splash ad stand-in run to its close, then returns the activity the splash started. */
    private static Intent afterSplashAd(SplashActivity splash) {
        // Advances the main looper's clock by 4 seconds, running everything scheduled in that
        // span. This gives the splash ad time to close and the splash time to start its next
        // activity.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunAsksPrivacyThenLoginThenShowsTheHomeTabs() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        ((CheckBox) privacy.findViewById(R.id.agree_checkbox)).setChecked(true);
        privacy.findViewById(R.id.btnConfirm).performClick();
        // Agreeing stores privacy true, the flag the second test presets to skip this dialog.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("privacy", false));

        Intent next = afterSplashAd(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((CheckBox) login.findViewById(R.id.agree_checkbox)).setChecked(true);
        login.findViewById(R.id.btnGuestLogin).performClick();
        await(login::isFinishing);
        next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash stored the server's options (KEY_SHOW_SAND 1) before the home's tabs read them.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(login).getInt("KEY_SHOW_SAND", 0));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Twenty rounds of a 100 ms sleep and a looper idle. Work finishing off the main thread
        // can post its results, and idle runs them.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, home.tabLayout.getTabCount());
        // The GuessFragment at index 2 has its fourth card shown once the home is built.
        assertEquals(View.VISIBLE, ((GuessFragment) home.fragments.get(2)).binding.cardFourth.getVisibility());

        View root = home.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Home screen texts:" + texts);
        // Sized to the laid-out window. target/home.png is resolved against the working directory.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void secondRunSkipsThePrivacyDialogAndTheLogin() {
        // Stores the token and currentUser directly, as a past login would have left them.
        guestLogin("guest-start");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("privacy", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No dialog at all was shown in this test, since privacy is already true.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), afterSplashAd(splash).getComponent().getClassName());
    }

    /**
     * Like ScreenTestSupport.texts, but it skips empty TextViews and puts each text on its own
     * indented line. A hidden view's whole subtree is left out.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
