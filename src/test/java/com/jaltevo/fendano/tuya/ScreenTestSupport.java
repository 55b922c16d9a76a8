package com.jaltevo.fendano.tuya;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.bean.ThirdLoginBean;
import com.jaltevo.fendano.tuya.bean.TokenBean;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.network.SandServiceHolder;

import org.robolectric.RuntimeEnvironment;

/**
 * What the screen tests share: a guest login stored as the app stores it, a wait on the main looper
 * for what the backend stand-in answers, and readers of the views and Compose texts a screen shows.
 */
public final class ScreenTestSupport {
    private ScreenTestSupport() {
    }

    /** Logs in as guest guestId and stores the F-Access-Token pref and TuyaApplication.currentUser as the app does. */
    public static TokenBean guestLogin(String guestId) {
        TokenBean login = SandServiceHolder.getSandService().guestLogin(new ThirdLoginBean(guestId, null)).blockingFirst().getResult();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("F-Access-Token", login.getToken()).commit();
        TuyaApplication.currentUser = login.getUserInfoBean();
        return login;
    }

    /** Runs the main looper, its clock 50 ms a round, until done holds; fails after 300 rounds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("the screen never showed it");
    }

    /** The first view of type under view (itself included, depth first), or null. */
    public static <T> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findView(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the visible TextViews under view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The texts of the visible TextViews of the activity's window, one a line. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The Compose screen's semantics nodes (merged, as a user reads them). */
    public static List<SemanticsNode> nodes(Activity activity) {
        RootForTest root = findView(activity.getWindow().getDecorView(), RootForTest.class);
        return SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true);
    }

    /** The Compose screen's texts, laid out first as a frame would (Robolectric draws no frames). */
    public static String composeTexts(Activity activity) {
        findView(activity.getWindow().getDecorView(), RootForTest.class).measureAndLayoutForTest();
        StringBuilder out = new StringBuilder();
        for (SemanticsNode node : nodes(activity)) {
            if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
                for (AnnotatedString text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                    out.append(text.getText()).append('\n');
                }
            }
        }
        return out.toString();
    }
}
