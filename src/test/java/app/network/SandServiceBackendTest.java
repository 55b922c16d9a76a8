/*
 * Runs SandService against SandBackend over HTTP, checking login, likes, follows, uploads,
 * comments and paging. The Retrofit client is built for each test in setUp from the
 * fendano.baseUrl system property. Every request carries the current token in the F-Access-Token
 * header. Tests switch users by logging in again or by putting back a saved token, since the
 * header is read from the field at each request.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.GsonBuilder;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.CommentBean;
import com.jaltevo.fendano.tuya.bean.LikeBean;
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean;
import com.jaltevo.fendano.tuya.bean.ThirdLoginBean;
import com.jaltevo.fendano.tuya.bean.TokenBean;
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;
import com.jaltevo.mvp.bean.BaseBean;
import com.jaltevo.mvp.bean.PageBean;

import java.io.File;
import java.nio.file.Files;

import backend.SandBackend;
import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** SandService as the app builds it (Retrofit, Gson dates, Rx adapter, token header), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SandServiceBackendTest {
    private SandBackend backend;
    private SandService api;
    /**
     * Empty until login; the interceptor reads this field on each request, so assigning it
     * switches the user the next call runs as.
     */
    private String token = "";

    @Before
    public void setUp() throws Exception {
        backend = SandBackend.start();
        // The header is added to every request, even when the token is empty.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain ->
                chain.proceed(chain.request().newBuilder().header("F-Access-Token", token).build())).build();
        // Gson parses dates in yyyy-MM-dd HH:mm:ss, and the Rx adapter makes each call an
        // Observable.
        api = new Retrofit.Builder().baseUrl(System.getProperty("fendano.baseUrl")).client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
                .build().create(SandService.class);
    }

    /**
     * Blocks for the first emission, fails with the server's message when httpCheck is false, and
     * returns the bean's result.
     */
    private static <T> T result(Observable<BaseBean<T>> call) {
        BaseBean<T> bean = call.blockingFirst();
        assertTrue(bean.getMessage(), bean.httpCheck());
        return bean.getResult();
    }

    private UserInfoBean login(String guestId) {
        // Logs in as this guest id and keeps its token, so the calls after it act as that user.
        TokenBean tokenBean = result(api.guestLogin(new ThirdLoginBean(guestId, null)));
        token = tokenBean.getToken();
        return tokenBean.getUserInfoBean();
    }

    private AppWork upload(String name) {
        AppWork work = new AppWork();
        work.setName(name);
        result(api.uploadWork(work));
        // Uploading reports a score, not the work, so the new work is read back as the first
        // record of listWorksByType(1, 1, 16).
        return result(api.listWorksByType(1, 1, 16)).getRecords().get(0);
    }

    @Test
    public void guestLoginThenUserInfoWithToken() {
        UserInfoBean user = login("guest-a");
        assertEquals(user.getId(), result(api.getUserInfo()).getId());
        token = "";
        // Without a token the reply's check fails; the reply is read directly because result would
        // assert success.
        assertFalse(api.getUserInfo().blockingFirst().httpCheck());
    }

    @Test
    public void likeAWorkThenItsCountAndTheAuthorsLikesList() {
        login("author");
        int workId = upload("sun").getId();
        // Saved before logging in as the fan, since that login replaces token.
        String authorToken = token;
        UserInfoBean fan = login("fan");
        assertTrue(result(api.likeWork(new LikeBean(fan.getId(), workId, fan.getNickName(), "sun", null))));
        AppWork work = result(api.getWorkDetail(workId));
        assertEquals(1, (int) work.getLikeCount());
        assertTrue(work.getLike());
        // Back to the author, so the likes list is read as the work's owner.
        token = authorToken;
        LikeBean like = result(api.listLikes(1, 16)).getRecords().get(0);
        assertEquals(fan.getId(), like.getUserId());
        assertEquals("sun", like.getWorksName());
    }

    @Test
    public void followThenIsFollowingAndTheLists() {
        UserInfoBean star = login("star");
        String starToken = token;
        UserInfoBean fan = login("fan");
        String fanToken = token;
        assertTrue(result(api.followUser(star.getId())));
        assertTrue(result(api.isFollowing(star.getId())));
        assertEquals(star.getId(), result(api.listFollowing(1, 16)).getRecords().get(0).getId());
        // The star sees the fan among its followers; then the fan's token is restored to unfollow.
        token = starToken;
        assertEquals(fan.getId(), result(api.listFollowers(1, 16)).getRecords().get(0).getId());
        token = fanToken;
        assertTrue(result(api.unfollowUser(star.getId())));
        assertFalse(result(api.isFollowing(star.getId())));
    }

    @Test
    public void uploadThroughOssThenInReviewAndScore() throws Exception {
        login("artist");
        UploadSecurityBean sts = result(api.getUploadToken());
        OSSClient oss = new OSSClient(RuntimeEnvironment.getApplication(), System.getProperty("fendano.ossEndpoint"),
                new OSSStsTokenCredentialProvider(sts.getAccessKeyId(), sts.getAccessKeySecret(), sts.getSecurityToken()),
                new ClientConfiguration());
        File image = File.createTempFile("work", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // Puts three bytes into bucket sanddraw under key app_work.png, using the temporary
        // credentials from getUploadToken.
        oss.putObject(new PutObjectRequest("sanddraw", "app_work.png", image.getPath()));
        String url = oss.presignPublicObjectURL("sanddraw", "app_work.png");

        AppWork work = new AppWork();
        work.setName("sea");
        work.setUrl(url);
        ScoreLevelBean score = result(api.uploadWork(work));
        assertEquals(5, score.getScore());
        assertTrue(score.isUpgrade());
        assertEquals(2, score.getUpgradeLevel());
        AppWork inReview = result(api.listWorksByType(1, 1, 16)).getRecords().get(0);
        assertEquals(url, inReview.getUrl());
        // The backend's stored object holds exactly the three bytes written.
        assertEquals(3, backend.state.objects.get("sanddraw/app_work.png").length);
        assertEquals(5, (int) result(api.getUserInfo()).getScore());
        // The new work sits only in the type-1 list; the type-2 list is still empty.
        assertTrue(result(api.listWorksByType(2, 1, 16)).getRecords().isEmpty());
    }

    @Test
    public void commentAddedThenOnTheCommentPage() {
        login("reader");
        CommentBean comment = new CommentBean();
        comment.setWorksId(1);
        comment.setContent("nice");
        comment.setToUid("2");
        assertTrue(api.addComment(comment).blockingFirst().httpCheck());
        CommentBean first = result(api.pageComments(1, 16, 1)).getRecords().get(0);
        assertEquals("nice", first.getContent());
        // The backend fills toNickname for the user id "2" named in the comment.
        assertEquals("海边的风", first.getToNickname());
    }

    @Test
    public void secondPageOfWorks() {
        PageBean<AppWork> page2 = result(api.searchWorks(2, 2, 0, null, null));
        assertEquals(2, page2.getRecords().size());
        assertEquals(3, (int) page2.getRecords().get(0).getId());
        // Page 2 of size 2 is full and begins at id 3; hasNext is true for it and false for page
        // 3.
        assertTrue(PageBean.Companion.hasNext(page2, 2));
        assertFalse(PageBean.Companion.hasNext(result(api.searchWorks(3, 2, 0, null, null)), 2));
    }
}
