/*
 * Opens each works and tutorial screen the way its callers do, with the same intent extras,
 * against the local backend, and checks both what loads over the network and what user actions
 * send back. Before each test the backend is started, its URL is kept in base without a trailing
 * slash for building file URLs, and a guest login stores the token. After each test the static
 * current user is cleared. Most checks go through await, which polls a condition while
 * asynchronous loads finish, and some re-open a screen or query the service directly to confirm
 * that a change reached the server.
 */
package com.jaltevo.fendano.tuya.ui;

import static com.jaltevo.fendano.tuya.ScreenTestSupport.await;
import static com.jaltevo.fendano.tuya.ScreenTestSupport.findView;
import static com.jaltevo.fendano.tuya.ScreenTestSupport.guestLogin;
import static com.jaltevo.fendano.tuya.ScreenTestSupport.nodes;
import static com.jaltevo.fendano.tuya.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppTopic;
import com.jaltevo.fendano.tuya.bean.AppWork;

import android.database.Cursor;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.jaltevo.fendano.tuya.db.SearchHistoryDatabase;

import java.time.Duration;
import java.util.Collections;

import app.fendano.callbacks.NickNameSaver;
import app.network.SandServiceHolder;
import backend.SandBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The works and tutorial screens, each opened with the extras its callers put, against the backend
 * stand-in. Each test signs in as a guest first (the token pref and TuyaApplication.currentUser the
 * login stores), as the signed-in calls need.
 */
@RunWith(RobolectricTestRunner.class)
public class WorksScreensTest {
    /**
     * Backend root used to build file URLs. Because its trailing slash is stripped, base +
     * "/files/step.svg" contains only one slash at the join.
     */
    private String base;

    @Before
    public void signIn() throws Exception {
        // The "/$" pattern removes a single slash at the very end only, so a URL without one is
        // left unchanged.
        base = SandBackend.start().url().replaceAll("/$", "");
        guestLogin(null);
    }

    @After
    public void signOut() {
        // currentUser is static, so leaving it set would make the next test start out signed in.
        TuyaApplication.currentUser = null;
    }

    @Test
    public void worksDetailShowsTheWorkAndPostsAComment() throws Exception {
        // The work id is passed as an int extra. The title and author checked below are the ones
        // the backend holds for work 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorksDetailActivity.class).putExtra("id", 1);
        WorksDetailActivity detail = Robolectric.buildActivity(WorksDetailActivity.class, intent).setup().get();
        // contentEquals compares getText's CharSequence directly, and await retries until the
        // detail call has filled in the title.
        await(() -> "日出".contentEquals(detail.binding.titleText.getText()));
        assertEquals("沙画小林", detail.binding.nameText.getText().toString());

        detail.binding.inputEdit.setText("画得真好");
        // Sending posts the typed text. This first await only shows that the text appeared on this
        // screen; the fresh activity below is what ties it to the server.
        detail.binding.sendImage.performClick();
        await(() -> texts(detail).contains("画得真好"));
        // The comment reached the server: the work's comment page, opened anew, lists it.
        WorksDetailActivity again = Robolectric.buildActivity(WorksDetailActivity.class, intent).setup().get();
        await(() -> texts(again).contains("画得真好"));
    }

    @Test
    public void worksDetailReplaysTheDrawingOnTheSand() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorksDetailActivity.class).putExtra("id", 1);
        WorksDetailActivity detail = Robolectric.buildActivity(WorksDetailActivity.class, intent).setup().get();
        // The test waits for the play button to be visible before clicking it, so the click is not
        // sent before the work has loaded.
        await(() -> detail.binding.playButton.getVisibility() == View.VISIBLE);
        detail.binding.playButton.performClick(); // downloads the work's zip, unzips it and replays it
        // Playback is treated as finished once both conditions hold together: the drawing view is
        // shown and the play button is back. The cover is then expected to be INVISIBLE, which
        // keeps its layout space, rather than GONE.
        await(() -> detail.binding.drawingView.getVisibility() == View.VISIBLE && detail.binding.playButton.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, detail.binding.coverImage.getVisibility());
    }

    @Test
    public void userCenterShowsTheUserAndFollowsOnTheServer() throws Exception {
        // The user id is passed as the String "2", not an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class).putExtra("uid", "2");
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        // Waiting for the follow label as well as the name makes sure the button is bound before
        // the pause below starts.
        await(() -> texts(center).contains("海边的风") && texts(center).contains(center.getString(R.string.follow)));
        // The layout shows 关注 before the follow state comes back: a second for that answer first.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        // The button is found by id rather than through the binding. Clicking it sends the follow
        // request, and the label is then expected to switch to "followed".
        center.findViewById(R.id.followButton).performClick();
        await(() -> center.getString(R.string.followed).contentEquals(((TextView) center.findViewById(R.id.followButton)).getText()));
        // blockingFirst waits on the service call itself, so this checks that the server recorded
        // the follow, not just that the label changed.
        assertTrue(SandServiceHolder.getSandService().isFollowing("2").blockingFirst().getResult());
    }

    @Test
    public void topicDetailListsTheTopicsWorks() throws Exception {
        // Building the topic from JSON sets only id and svgUrl. The svg URL points at the step
        // file on the local backend, which feeds the banner checked below.
        AppTopic topic = new Gson().fromJson("{\"id\":1,\"svgUrl\":\"" + base + "/files/step.svg\"}", AppTopic.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topic", topic);
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        // Topic 1 has three of the five approved works, the newest (no likes, no comments) first.
        RecyclerView rows = findView(detail.binding.pullView, RecyclerView.class);
        // Requiring a child view as well as the item count waits for a row to be laid out, because
        // getChildAt(0) below needs an attached view.
        await(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 0);
        assertTrue(texts(detail).contains("海边的风"));
        TextView firstLikes = rows.getChildAt(0).findViewById(R.id.likesText);
        assertEquals("0", firstLikes.getText().toString());
        rows.getChildAt(0).findViewById(R.id.commentsText).performClick(); // 评论 0: nothing to load
        // The banner loops the topic's two strokes.
        await(() -> findView(detail.binding.banner, RecyclerView.class).getChildCount() > 0);
        // The tap is followed by checks on the selected state of both tabs and on sortOrder
        // becoming 1. The list then reloads, and the first row's likes turn to "1" once the
        // reordered data arrives.
        detail.binding.tabHot.performClick(); // the hottest first: the hot tab shows selected
        assertTrue(detail.binding.tabHot.isSelected() && !detail.binding.tabLatest.isSelected());
        assertEquals(Integer.valueOf(1), detail.sortOrder);
        // The first row is looked up again on every poll, because the reload may bind a different
        // view at position 0.
        await(() -> "1".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.likesText)).getText()));
    }

    @Test
    public void tutorialDetailNextMovesToTheNextStep() throws Exception {
        // The three extras supply the step svg, the finished cover picture and the title shown as
        // text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TutorialDetailActivity.class)
                .putExtra("svgUrl", base + "/files/step.svg").putExtra("url", base + "/files/cover.png").putExtra("name", "画太阳");
        TutorialDetailActivity detail = Robolectric.buildActivity(TutorialDetailActivity.class, intent).setup().get();
        // The wait comes before the title and path checks, so tutorialView's paths list has been
        // filled before get(0) reads it.
        await(() -> detail.binding.imageLeft.getVisibility() == View.VISIBLE);
        assertEquals("画太阳", detail.binding.text.getText().toString());
        // The strokes are fitted to the view while it is still hidden under the finished picture.
        RectF first = new RectF();
        detail.binding.tutorialView.paths.get(0).path.computeBounds(first, true);
        assertTrue(first.width() > 0);

        detail.binding.imageLeft.performClick(); // the finished picture gives way to the strokes
        // The first tap only removes the finished picture. This second tap is the first real step,
        // so currentPathIndex moves from 0 to 1; after a single tap it would still be 0.
        detail.binding.imageLeft.performClick();
        assertEquals(1, detail.binding.tutorialView.currentPathIndex);
    }

    @Test
    public void tutorialActivityListsTheTutorials() throws Exception {
        TutorialActivity tutorials = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // The tutorial list loads from the server with no extras, hence the await.
        await(() -> texts(tutorials).contains("画太阳"));
    }

    @Test
    public void videoActivityPlaysTheUrlExtra() {
        String url = base + "/files/video.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("url", url);
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // Robolectric's VideoView shadow records the URI it was given, so the exact extra string
        // is compared. isPlaying reports true only once start() has been called on the view.
        assertEquals(url, shadowOf(video.binding.video).getVideoURIString());
        assertTrue(video.binding.video.isPlaying());
    }

    @Test
    public void worksManageListsAnUploadedWorkInReview() throws Exception {
        // The work is uploaded through the service directly with only a name and a cover URL. The
        // manage screen then has to find it in its list without any UI upload.
        AppWork work = new Gson().fromJson("{\"name\":\"我的沙画\",\"url\":\"" + base + "/files/cover.png\"}", AppWork.class);
        SandServiceHolder.getSandService().uploadWork(work).blockingFirst();
        // The "TabIndex" extra of 1 opens the second tab. The position assertion below confirms
        // that the extra was honored.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorksManageActivity.class).putExtra("TabIndex", 1);
        WorksManageActivity manage = Robolectric.buildActivity(WorksManageActivity.class, intent).setup().get();
        await(() -> texts(manage).contains("我的沙画"));
        assertEquals(1, manage.binding.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void uploadWithNoNicknameAsksForOneAndGoesNoFurther() {
        WorksManageActivity manage = Robolectric.buildActivity(WorksManageActivity.class).setup().get();
        // The upload dialog's callback, as the works menu hands it over, with no nickname given or stored.
        assertFalse(new NickNameSaver(manage).invoke("", "海边"));
        assertEquals("请输入你的昵称", ShadowToast.getTextOfLatestToast());
        assertEquals("", manage.description);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchHandsTheQueryToTheResultsAndStoresIt() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Idling lets Compose produce its first frame, so the semantics tree has nodes to search.
        shadowOf(Looper.getMainLooper()).idle();
        for (SemanticsNode node : nodes(search)) {
            // The query is given to every node that accepts SetText, so the test relies on the
            // screen having a single text field.
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                ((AccessibilityAction<kotlin.jvm.functions.Function1<AnnotatedString, Boolean>>) node.getConfig()
                        .get(SemanticsActions.INSTANCE.getSetText())).getAction()
                        .invoke(new AnnotatedString("太阳", Collections.emptyList(), Collections.emptyList()));
            }
        }
        // Idling again lets the new text recompose before the search button's click reads it.
        shadowOf(Looper.getMainLooper()).idle();
        for (SemanticsNode node : nodes(search)) {
            // The button is picked by its first text entry being "搜索" together with an OnClick
            // action, not by position in the tree.
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                    && "搜索".equals(node.getConfig().get(SemanticsProperties.INSTANCE.getText()).get(0).getText())) {
                ((AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>>) node.getConfig()
                        .get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
            }
        }
        // getNextStartedActivity returns the intent the click started, and the query must arrive
        // under "search_query".
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("太阳", next.getStringExtra("search_query"));
        // The query is stored asynchronously, so the table is polled. try-with-resources closes
        // the cursor after every attempt.
        await(() -> {
            try (Cursor c = SearchHistoryDatabase.INSTANCE.getOpenHelper().getReadableDatabase().query("SELECT query FROM search_history")) {
                return c.moveToFirst() && "太阳".equals(c.getString(0));
            }
        });
    }
}
