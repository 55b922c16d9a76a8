/*
 * Robolectric tests for the home screen's server options and upgrade offer, the settings page, the
 * policy page, the web page screen and the crop screen, each opened the way its callers open it.
 * Every test gets a started SandBackend and the default shared preferences, which some screens
 * fill from the server and which the tests then read.
 */
package com.jaltevo.fendano.tuya.ui;

import static com.jaltevo.fendano.tuya.ScreenTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltevo.fendano.tuya.R;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import backend.SandBackend;
import backend.SandState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen's options, settings, policy, the web page screen and the crop screen, opened as
 * their callers open them.
 */
@RunWith(RobolectricTestRunner.class)
public class PageScreensTest {
    private SandBackend backend;
    private SharedPreferences prefs;

    @Before
    public void startBackend() throws Exception {
        backend = SandBackend.start();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeStoresTheServerOptionsAndOffersANewerVersion() throws Exception {
        // Reflection reaches the backend state's private "tables" map. The KEY_VERSION row of its
        // "options" list is raised to 9999 before the home screen is built, so the version it
        // fetches counts as newer and an upgrade dialog must appear.
        Field tables = SandState.class.getDeclaredField("tables");
        tables.setAccessible(true);
        for (JsonObject option : ((Map<String, List<JsonObject>>) tables.get(backend.state)).get("options")) {
            if (option.get("optionKey").getAsString().equals("KEY_VERSION")) option.addProperty("optionValue", "9999");
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> prefs.getInt("KEY_VERSION", -1) == 9999);
        // The other options come from the backend unchanged, so KEY_SHOW_SAND and UPGRADE_DESC
        // must match what the backend serves.
        assertEquals(1, prefs.getInt("KEY_SHOW_SAND", -1));
        assertEquals("修复已知问题", prefs.getString("UPGRADE_DESC", null));
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertNotNull(upgrade);
        assertTrue(upgrade.isShowing());
    }

    @Test
    public void settingShowsTheVersionAndOpensThePolicy() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((TextView) setting.findViewById(R.id.tvVersion)).getText().toString().startsWith("当前版本 "));
        setting.findViewById(R.id.policy).performClick();
        assertEquals(PolicyActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void policyLoadsThePolicyPageFromTheAssets() throws Exception {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        WebView web = policy.findViewById(R.id.webView);
        // The policy page must load from the packaged assets, and reading one byte proves that
        // policy.html really ships with the app.
        assertEquals("file:///android_asset/policy.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = policy.getAssets().open("policy.html")) {
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void webUiLoadsTheWaterSortGameFromTheAssets() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebUIActivity.class).putExtra("url", "watersort/index.html");
        WebUIActivity page = Robolectric.buildActivity(WebUIActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/watersort/index.html", shadowOf(page.webView).getLastLoadedUrl());
        try (InputStream in = page.getAssets().open("watersort/index.html")) {
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void cropConfirmLeavesTheCropAndResultOk() {
        // Gives MagicDrawActivity.lastBitmap a 200 by 100 picture before the crop screen is built,
        // because it is built with no extras. Confirming must then fill croppedBitmap, set
        // RESULT_OK and finish the screen.
        MagicDrawActivity.lastBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        CircleCropActivity crop = Robolectric.buildActivity(CircleCropActivity.class).setup().get();
        crop.findViewById(R.id.tvConfirm).performClick();
        assertNotNull(CircleCropActivity.croppedBitmap);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
    }
}
