/*
 * Runs LoginPresenter and FollowPresenter against one SandBackend started for the whole class,
 * with a Screen that records the callbacks they make. Each test attaches the Screen, starts a
 * request, and uses await to turn the main looper until the field it needs is set. lastRequest
 * then drains the server's recorded requests to check the headers that were sent. The @After
 * clears TuyaApplication.currentUser, so a signed-in test does not pass its user on to the next.
 */
package com.jaltevo.fendano.tuya.presenter;

import static com.jaltevo.fendano.tuya.ScreenTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.preference.PreferenceManager;

import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.bean.ThirdLoginBean;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;
import com.jaltevo.widget.pulltorefresh.PullRecyclerView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.mvp.UserInfoListView;
import app.mvp.UserProfileView;
import backend.SandBackend;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Presenters request the backend stand-in through SandServiceHolder: the reply's result reaches the
 * view, a refused call reaches it as an error with the server's message, and every request carries
 * the client's headers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TuyaApplication.class)
public class PresenterRequestTest {
    private static SandBackend backend;

    /** A screen that records what presenters show it. */
    static class Screen implements UserProfileView, UserInfoListView {
        /**
         * Each field stays null (or 0) until the matching callback runs, so a test awaits the
         * field it needs becoming non-null.
         */
        String tag;
        String token;
        UserInfoBean user;
        /**
         * Boxed Boolean, so null means showResult has not run yet and false is a real answer.
         */
        Boolean result;
        String error;
        int errorCode;

        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public PullRecyclerView getPullView() { return null; }
        public void showPageState(boolean isEmpty, boolean isError, boolean canLoadMore, String msg) { }
        public void showError(String error, int status) { this.error = error; this.errorCode = status; }
        public void hideLoading() { }
        public void showUserInfo(UserInfoBean bean) { }
        public void showUserDetail(String tag, String token, UserInfoBean bean) { this.tag = tag; this.token = token; this.user = bean; }
        public void showEmptyState() { }
        public void showUpdated(UserInfoBean bean) { }
        public void showFollowUser(UserInfoBean bean) { }
        public void showUsers(boolean refresh, List<UserInfoBean> list) { }
        public void showResult(Boolean isSuccess) { result = isSuccess; }
        public void showBlockState(Boolean isSuccess) { }
        public void showFollowers(boolean refresh, List<UserInfoBean> list) { }
        public void showFollowState(Boolean isSuccess) { }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = SandBackend.start();
    }

    /**
     * Takes every queued request, each with a 100 ms timeout, and keeps the last one whose path
     * starts with path. The loop ends at the first 100 ms with nothing queued. Requests not taken
     * by an earlier test stay queued, so keeping the last match picks the most recent one. It
     * fails if nothing matched.
     */
    private static RecordedRequest lastRequest(String path) throws InterruptedException {
        RecordedRequest found = null;
        for (RecordedRequest r; (r = backend.server.takeRequest(100, TimeUnit.MILLISECONDS)) != null; ) {
            if (r.getPath().startsWith(path)) {
                found = r;
            }
        }
        assertNotNull(found);
        return found;
    }

    @Test
    public void guestLoginGivesTheScreenItsToken() throws InterruptedException {
        LoginPresenter presenter = new LoginPresenter();
        Screen screen = new Screen();
        presenter.attachView(screen);

        presenter.loginWithThird(new ThirdLoginBean("guest-1", null));
        // Returns once showUserDetail has set the tag; it fails after 300 rounds of 50 ms.
        await(() -> screen.tag != null);

        assertEquals("guest_login", screen.tag);
        assertNotNull(screen.token);
        assertNotNull(screen.user.getId());
        RecordedRequest request = lastRequest("/api/common/guest/login");
        assertEquals("1", request.getHeader("client"));
        // No token has been saved in this test, so the header is sent as an empty string, not left
        // out.
        assertEquals("", request.getHeader("F-Access-Token"));
        assertEquals("1.0.0", request.getHeader("versionNo"));
    }

    @Test
    public void refusedCallShowsTheServerMessage() throws InterruptedException {
        FollowPresenter presenter = new FollowPresenter();
        Screen screen = new Screen();
        presenter.attachView(screen);

        // follow is called without logging in, so the backend refuses it. The presenter hands the
        // server's message and the 401 status to showError.
        presenter.follow("someone");
        await(() -> screen.error != null);

        assertEquals("请先登录", screen.error);
        assertEquals(401, screen.errorCode);
    }

    @Test
    public void signedInCallsCarryTheSavedToken() throws InterruptedException {
        Screen screen = new Screen();
        LoginPresenter login = new LoginPresenter();
        login.attachView(screen);
        login.loginWithThird(new ThirdLoginBean("guest-2", null));
        await(() -> screen.token != null);
        // The token and user from the login are saved where the app keeps them. The next request's
        // F-Access-Token and userId headers are checked against these two values.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("F-Access-Token", screen.token).apply();
        TuyaApplication.currentUser = screen.user;

        FollowPresenter presenter = new FollowPresenter();
        presenter.attachView(screen);
        presenter.isFollow("someone");
        await(() -> screen.result != null);

        // A new guest follows no one, so isFollow answers false.
        assertEquals(Boolean.FALSE, screen.result);
        RecordedRequest request = lastRequest("/api/auth/isFollow/someone");
        assertEquals(screen.token, request.getHeader("F-Access-Token"));
        assertEquals(screen.user.getId(), request.getHeader("userId"));
    }

    /**
     * currentUser is static and would survive into the next test unless reset here.
     */
    @After
    public void signOut() {
        TuyaApplication.currentUser = null;
    }
}
