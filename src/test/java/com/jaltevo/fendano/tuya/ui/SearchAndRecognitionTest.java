package com.jaltevo.fendano.tuya.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.bean.ThirdLoginBean;
import com.jaltevo.fendano.tuya.bean.TokenBean;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.network.SandServiceHolder;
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

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("the screen never showed it");
    }

    /**
     * The texts the Compose screen shows (merged semantics nodes, as a user reads them), once laid
     * out as a frame would (Robolectric draws no frames, where Compose lays out new content).
     */
    private static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        RootForTest root = findRoot(activity.getWindow().getDecorView());
        root.measureAndLayoutForTest();
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true)) {
            if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
                for (AnnotatedString text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                    out.append(text.getText()).append('\n');
                }
            }
        }
        return out.toString();
    }

    private static RootForTest findRoot(View view) {
        if (view instanceof RootForTest) {
            return (RootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest root = findRoot(((ViewGroup) view).getChildAt(i));
                if (root != null) {
                    return root;
                }
            }
        }
        return null;
    }

    /** Signs in as a guest first: the tutorial list is a signed-in call (it carries the token pref). */
    @Test(timeout = 60000)
    public void searchResultsShowTheTutorialsNamedLikeTheQuery() throws Exception {
        SandBackend.start();
        TokenBean login = SandServiceHolder.getSandService().guestLogin(new ThirdLoginBean(null, null)).blockingFirst().getResult();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("F-Access-Token", login.getToken()).commit();
        TuyaApplication.currentUser = login.getUserInfoBean();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("search_query", "太阳");
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        await(() -> texts(results).contains("画太阳"));
        assertFalse(texts(results).contains("画小猫"));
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
