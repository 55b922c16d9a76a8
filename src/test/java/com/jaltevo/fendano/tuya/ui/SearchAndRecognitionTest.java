/*
 * Opens the search results screen with a query extra against the local backend and waits until its
 * Compose text shows the tutorial named like the query and not another one. A second test builds
 * the recognition screen twice, first with no stored drawing name and then after a preference
 * names the current drawing, and reads its label each time. The after hook clears the static
 * signed-in user so login state does not carry into other tests.
 */
package com.jaltevo.fendano.tuya.ui;

import static com.jaltevo.fendano.tuya.ScreenTestSupport.await;
import static com.jaltevo.fendano.tuya.ScreenTestSupport.composeTexts;
import static com.jaltevo.fendano.tuya.ScreenTestSupport.guestLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.jaltevo.fendano.TuyaApplication;

import backend.SandBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search results screen against the backend stand-in, and the recognition demo's tip label. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndRecognitionTest {

    @After
    public void signOut() {
        TuyaApplication.currentUser = null;
    }

    /** Signs in as a guest first: the tutorial list is a signed-in call (it carries the token pref). */
    @Test(timeout = 60000)
    public void searchResultsShowTheTutorialsNamedLikeTheQuery() throws Exception {
        SandBackend.start();
        guestLogin(null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("search_query", "太阳");
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // The list arrives from an asynchronous network call, so await polls the Compose text. The
        // negative check runs only after the match appears, so it cannot pass just because the
        // screen is still empty.
        await(() -> composeTexts(results).contains("画太阳"));
        assertFalse(composeTexts(results).contains("画小猫"));
    }

    @Test
    public void recognitionShowsTheChineseNameOfTheCurrentOrFirstTip() {
        RecognitionActivity first = Robolectric.buildActivity(RecognitionActivity.class).setup().get();
        assertEquals("太阳", first.binding.label.getText().toString()); // tip.db's first tip, "sun"

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("PREF_KEY_CURRENT_DRAW_NAME", "fish").commit();
        RecognitionActivity current = Robolectric.buildActivity(RecognitionActivity.class).setup().get();
        assertEquals("鱼", current.binding.label.getText().toString());
    }
}
