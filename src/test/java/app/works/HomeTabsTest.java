/*
 * Robolectric tests that build MainActivity against a freshly started SandBackend and drive its
 * tabs, dialogs and lists. Each test starts with no current user and privacy agreed. home() builds
 * the activity, then settle() alternates short sleeps with main-looper idling so background loads
 * can answer before the checks. Lists are measured and laid out by hand so their view holders
 * exist, and started screens are read back as the next Intent recorded on the activity's or
 * application's shadow.
 */
package app.works;

import static com.jaltevo.fendano.tuya.ScreenTestSupport.await;
import static com.jaltevo.fendano.tuya.ScreenTestSupport.findView;
import static com.jaltevo.fendano.tuya.ScreenTestSupport.guestLogin;
import static com.jaltevo.fendano.tuya.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.MainActivity;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.GuessActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.fendano.tuya.ui.WebUIActivity;
import com.jaltevo.guess.ui.GuessHomeActivity;
import com.jaltevo.puzzle.PuzzleHomeActivity;
import com.jaltevo.fendano.tuya.widget.BottomShareDialog;
import com.jaltevo.fendano.tuya.widget.ConfirmDialog;
import com.jaltevo.fendano.tuya.widget.SelectSandDialog;
import com.jaltevo.fendano.tuya.widget.ExpGetDialog;
import com.jaltevo.onedraw.OneDrawHomeActivity;
import com.jaltevo.simulate.SandBoxActivity;
import com.jaltevo.widget.dialog.UploadWorkDialog;

import androidx.lifecycle.ViewModelProvider;

import app.binding.ScrollCardsBinding;
import app.binding.WorksItemBinding;
import app.decor.ShareArgs;
import app.ui2.BaseViewHolder;

import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.viewmodel.TutorialCategoryViewModel;
import com.jaltevo.fendano.tuya.viewmodel.TutorialViewModel;

import java.util.ArrayList;
import java.util.List;

import backend.SandBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The home tabs as MainActivity hosts them, and the dialogs the screens show. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    @Before
    public void startBackend() throws Exception {
        SandBackend.start();
        // Clears any user a previous test logged in, so each test is a guest unless it calls
        // guestLogin.
        TuyaApplication.currentUser = null;
        // Privacy agreed, as after the first run's dialog.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("privacy", true).commit();
    }

    /**
     * Lets the home's timed loads answer within the test: an answer arriving after it would lay out
     * its dead screen while Robolectric sets up the next test, which has no ActivityThread yet.
     */
    @After
    public void letTheLoadsAnswer() throws InterruptedException {
        // Twenty rounds of a 50 ms sleep and up to 100 ms of looper time, about a second in all.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Sleeps give background threads time to reply, and idling then runs whatever they posted to
     * the main looper; twenty rounds take about a second.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Builds and fully sets up MainActivity, then settles so its first loads are shown.
     */
    private static MainActivity home() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return home;
    }

    @Test
    public void sandCupOpensItsDrawScreenTheSandBoxCupTheSandBoxAndTheMagicCupTheMagicBoard() throws Exception {
        // Stored before the home is built; with it, the first cup opens the sand box with position
        // 999.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("GET_SAND_999", true).commit();
        MainActivity home = home();
        home.tabLayout.getTabAt(1).select();
        settle();
        RecyclerView list = ((SandSelectFragment) home.fragments.get(1)).getView().findViewById(R.id.recyclerView);
        // Measured 1080 by 4000 px and laid out so the cups have view holders to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent sandBox = shadowOf(home).getNextStartedActivity();
        assertEquals(SandBoxActivity.class.getName(), sandBox.getComponent().getClassName());
        assertEquals(999, sandBox.getIntExtra("position", -1));
        // getActivityInfo throws when the activity is not declared in the manifest, which fails
        // the test.
        home.getPackageManager().getActivityInfo(sandBox.getComponent(), 0); // registered, as a device requires

        // Adapter position 2 opens the draw screen with position extra 1, so here positions and
        // extras differ by one.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent draw = shadowOf(home).getNextStartedActivity();
        assertEquals(DrawOnSandActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals(1, draw.getIntExtra("position", -1));

        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick(); // after the white board
        assertEquals(MagicDrawActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gamesTabShowsEachCardWithItsWordAndATapOpensItsGame() throws Exception {
        // The server's KEY_SHOW_SAND=1, as an earlier start stored it: all five games are offered.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("KEY_SHOW_SAND", 1).commit();
        MainActivity home = home();
        home.tabLayout.getTabAt(2).select();
        settle();
        // The games tab is fragment 2; its binding holds the five cards in order.
        ScrollCardsBinding cards = ((GuessFragment) home.fragments.get(2)).binding;
        CardView[] card = {cards.cardFirst, cards.cardSecond, cards.cardThird, cards.cardFourth, cards.cardFifth};
        String[] word = {"AI猜画", "看图猜词", "一笔画", "拼图", "水排序"};
        Class<?>[] game = {GuessHomeActivity.class, GuessActivity.class, OneDrawHomeActivity.class, PuzzleHomeActivity.class, WebUIActivity.class};
        for (int i = 0; i < card.length; i++) {
            // A card must be shown with a non-zero size, so it is really laid out and not just
            // present.
            assertTrue(word[i], card[i].isShown() && card[i].getWidth() > 0 && card[i].getHeight() > 0);
            // The card's texts are expected to be its word and a newline.
            assertEquals(word[i] + "\n", texts(card[i]));
            card[i].performClick();
            // Each click is read as the next started intent, so exactly one is expected per card.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(game[i].getName(), started.getComponent().getClassName());
            if (i == 4) {
                // The fifth game opens as a web page whose url extra points at the water-sort
                // index.
                assertEquals("watersort/index.html", started.getStringExtra("url"));
            }
        }
    }

    @Test
    public void upgradeConfirmWithDontRemindStoresTheIgnoredVersion() throws Exception {
        MainActivity home = home();
        // The stored KEY_VERSION 7 is what the don't-remind choice writes into IGNORE_VERSION_NO.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putInt("KEY_VERSION", 7).commit();
        home.showUpgradeDialog(false);
        ShadowLooper.idleMainLooper();
        // The ConfirmDialog view is found inside the latest dialog's decor view.
        ConfirmDialog dialog = (ConfirmDialog) findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ConfirmDialog.class);
        ((CheckedTextView) dialog.findViewById(R.id.ctv)).performClick();
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(home).getInt("IGNORE_VERSION_NO", -1));
        // The download of the server's APP_DOWNLOAD_URL starts with its progress dialog; let it end here.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Confirming started the download, whose dialog holds a progress bar.
        assertTrue(progress.findViewById(R.id.progressBar) != null && progress.isShowing());
        // Waits up to 100 rounds of 50 ms, about five seconds, for the download's progress dialog
        // to close.
        for (int i = 0; i < 100 && progress.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void upgradeWhoseFileIsMissingInstallsNothing() throws Exception {
        MainActivity home = home();
        String url = PreferenceManager.getDefaultSharedPreferences(home).getString("APP_DOWNLOAD_URL", "");
        // Only the file name is swapped, e.g. ".../app.apk" becomes ".../missing.apk"; a url with
        // no slash is replaced whole, since lastIndexOf gives -1 and the cut falls at 0.
        PreferenceManager.getDefaultSharedPreferences(home).edit()
                .putString("APP_DOWNLOAD_URL", url.substring(0, url.lastIndexOf('/') + 1) + "missing.apk").commit();
        // Drops intents started earlier, so a null below means the upgrade started nothing.
        shadowOf(home).clearNextStartedActivities();
        home.showUpgradeDialog(false);
        ShadowLooper.idleMainLooper();
        ConfirmDialog dialog = (ConfirmDialog) findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ConfirmDialog.class);
        dialog.findViewById(R.id.btnConfirm).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && progress.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The progress dialog closes even though the download fails.
        assertFalse(progress.isShowing());
        // No intent means no installer was opened for the missing file.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void forcedUpgradeCancelFinishes() throws Exception {
        MainActivity home = home();
        // true makes the upgrade forced; cancelling it then finishes the home.
        home.showUpgradeDialog(true);
        ShadowLooper.idleMainLooper();
        ConfirmDialog dialog = (ConfirmDialog) findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ConfirmDialog.class);
        dialog.findViewById(R.id.btnCancel).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void uploadWorkDialogHandsNicknameAndDescriptionToItsCallback() throws Exception {
        MainActivity home = home();
        List<String> got = new ArrayList<>();
        // The callback records the nickname, then the description, and returns true.
        UploadWorkDialog dialog = new UploadWorkDialog(home, (nick, desc) -> { got.add(nick); got.add(desc); return true; });
        dialog.show();
        ShadowLooper.idleMainLooper();
        ((EditText) dialog.findViewById(R.id.etNickName)).setText("沙画家");
        ((EditText) dialog.findViewById(R.id.etContent)).setText("海边的日落");
        dialog.findViewById(R.id.btnConfirm).performClick();
        // Order matters: nickname first, then description.
        assertEquals(List.of("沙画家", "海边的日落"), got);
    }

    @Test
    public void tutorialWallShowsTheServersTutorialsAndItsWorksCountALike() throws Exception {
        guestLogin("guest-home");
        MainActivity home = home();
        TutorialWallFragment wall = (TutorialWallFragment) home.fragments.get(0);
        // A provider on the wall's first page fragment returns the same view models that page
        // uses.
        ViewModelProvider tutorialPage = new ViewModelProvider(wall.fragments.get(0));
        TutorialCategoryViewModel categories = tutorialPage.get(TutorialCategoryViewModel.class);
        TutorialViewModel tutorials = tutorialPage.get(TutorialViewModel.class);
        // Waits until the first tutorial load has set a value.
        await(() -> tutorials.getTutorials().getValue() != null);
        assertFalse(categories.getTutorialCategories().getValue().isEmpty());
        // The first category is selected by default.
        assertEquals(categories.getTutorialCategories().getValue().get(0), categories.getSelectedCategory().getValue());
        assertFalse(tutorials.getTutorials().getValue().isEmpty());
        // A later page comes as a new list; the one already shown keeps its rows.
        String category = categories.getSelectedCategory().getValue().getValue();
        // With true, loading page 1 ends with one row; with false, the same call ends with two
        // rows in a new list while firstPage still holds one.
        tutorials.loadTutorial(category, 1, true);
        await(() -> tutorials.getTutorials().getValue().size() == 1);
        List<?> firstPage = tutorials.getTutorials().getValue();
        tutorials.loadTutorial(category, 1, false);
        await(() -> tutorials.getTutorials().getValue().size() == 2);
        // The list shown before keeps its single row, so the second load built a new list rather
        // than adding to it.
        assertEquals(1, firstPage.size());

        // Jumps to the works page without smooth scrolling.
        wall.binding.viewPager.setCurrentItem(2, false);
        await(() -> worksList(wall) != null && worksList(wall).getAdapter().getItemCount() > 0);
        RecyclerView works = worksList(wall);
        works.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        works.layout(0, 0, 1080, 4000);
        WorksItemBinding item = (WorksItemBinding) ((BaseViewHolder) works.findViewHolderForAdapterPosition(0)).binding;
        // The count before the tap is read from the row's text.
        int likes = Integer.parseInt(item.likesText.getText().toString());
        item.likeButton.performClick();
        // Tapping like raises the shown count by one, e.g. 4 to 5.
        assertEquals(String.valueOf(likes + 1), item.likesText.getText().toString());
    }

    @Test
    public void workWithOnlyAVideoIdPlaysTheVideoFetchedForIt() throws Exception {
        guestLogin("guest-home");
        TutorialWallFragment wall = (TutorialWallFragment) home().fragments.get(0);
        wall.binding.viewPager.setCurrentItem(2, false);
        await(() -> worksList(wall) != null && worksList(wall).getAdapter().getItemCount() > 0);
        RecyclerView works = worksList(wall);
        // 20000 px tall so every work's row is laid out and has a view holder for the loop below.
        works.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        works.layout(0, 0, 1080, 20000);
        for (int i = 0; i < works.getAdapter().getItemCount(); i++) {
            WorksItemBinding item = (WorksItemBinding) ((BaseViewHolder) works.findViewHolderForAdapterPosition(i)).binding;
            if (item.mediaTitleText.getText().toString().equals("海浪")) {
                item.playPauseButton.performClick(); // work 3: no video file, video id 4
            }
        }
        // Waits for the player dialog's WebView to have loaded a url fetched for the video id.
        await(() -> ShadowDialog.getLatestDialog() != null && findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class) != null
                && shadowOf(findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl() != null);
        WebView web = findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/files/video.mp4"));
        assertEquals(View.VISIBLE, web.getVisibility()); // no drawing to replay first
    }

    /** The works page of the wall (its third), once its view is there. */
    private static RecyclerView worksList(TutorialWallFragment wall) {
        // Before the third page's view exists this returns null, and the await callers try again.
        View page = wall.fragments.get(2).getView();
        return page == null ? null : findView(page, RecyclerView.class);
    }

    @Test
    public void sandTabClaimsTheDailyLoginScore() throws Exception {
        // Logged in, so starting the home claims the daily score.
        guestLogin("guest-home");
        home();
        TextView award = null;
        // Looks through every dialog shown so far for a showing ExpGetDialog; if none is found,
        // award stays null and the test fails.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View popup = findView(dialog.getWindow().getDecorView(), ExpGetDialog.class);
            if (popup != null && dialog.isShowing()) {
                award = popup.findViewById(R.id.tvAward);
            }
        }
        // The daily login score awarded on home start is 2.
        assertEquals("+2", award.getText().toString());
    }

    @Test
    public void selectSandDialogOpensTheTutorialOnTheTappedSand() throws Exception {
        MainActivity home = home();
        // As TutorialDetailActivity opens it: no topic, the tutorial's svg and image.
        SelectSandDialog dialog = new SelectSandDialog(home, -1, "step.svg", "cover.png");
        dialog.show();
        ShadowLooper.idleMainLooper();
        RecyclerView list = dialog.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Position 1 in this dialog opens the draw screen with position extra 1 and passes the svg
        // on as hintUrl.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The intent is read from the application's shadow rather than the home's.
        Intent draw = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DrawOnSandActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals(1, draw.getIntExtra("position", -1));
        assertEquals("step.svg", draw.getStringExtra("hintUrl"));
    }

    @Test
    public void shareDialogWithoutWeChatOffersNoTargetAndCancelCloses() throws Exception {
        MainActivity home = home();
        BottomShareDialog dialog = new BottomShareDialog(home, new ShareArgs("", "https://share", "标题", "描述", home.getWindow().getDecorView()));
        dialog.show();
        ShadowLooper.idleMainLooper();
        // Without WeChat the target list is empty.
        assertEquals(0, dialog.recyclerView.getAdapter().getItemCount());
        dialog.findViewById(R.id.tvCancel).performClick();
        // Up to a second of looper time lets the dismissal finish before isShow is checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(dialog.isShow());
    }
}
