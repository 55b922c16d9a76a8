/*
 * Walks two unlock flows that end in a reward video: a locked background template in the draw
 * screen's template dialog, and the first locked cup on the home screen's sand tab. Setup starts
 * the local backend, logs in a named guest and stores the sand-mode and privacy flags in default
 * preferences; teardown clears the static user. Each test lays a RecyclerView out by hand to reach
 * a bound row, taps it, accepts the offer and closes the ad through watchTheRewardVideo. It then
 * checks the stored unlock preference and what the next tap does.
 */
package com.jaltevo.fendano.tuya.widget;

import static com.jaltevo.fendano.tuya.ScreenTestSupport.await;
import static com.jaltevo.fendano.tuya.ScreenTestSupport.findView;
import static com.jaltevo.fendano.tuya.ScreenTestSupport.guestLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.Template;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.MainActivity;
import com.jaltevo.simulate.SandBoxActivity;
import com.jaltevo.widget.filtrate.FiltrateTemplateView;

import app.binding.ItemImageBinding;
import app.binding.ItemSandBinding;
import app.ui2.BaseViewHolder;
import app.works.SandSelectFragment;
import backend.SandBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The draw screen's template dialog and the home's sand cups against the backend stand-in. A guest
 * (level 1) is logged in, and sand mode is on (KEY_SHOW_SAND=1, as the home stores it from the
 * server's options), so the level-2 templates and the sandbox cup start locked; the stand-in
 * reward video reports the reward as earned when closed.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateAndSandTest {
    @Before
    public void startBackendAndLogIn() throws Exception {
        SandBackend.start();
        guestLogin("guest-template");
        // commit() writes both flags synchronously, before any activity reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("KEY_SHOW_SAND", 1).putBoolean("privacy", true).commit();
    }

    @After
    public void signOut() {
        TuyaApplication.currentUser = null;
    }

    private static View laidOutItem(RecyclerView list, int position) {
        // Off screen the list has no size. Measuring it at 1080 by 4000 and laying it out binds
        // rows, so findViewHolderForAdapterPosition finds a holder for the position instead of
        // returning null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the ad offer's "yes", then closes the reward video the app shows. */
    private static void watchTheRewardVideo() throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Dialog[] ad = new Dialog[1];
        // The ad is taken to be the latest dialog that is not an AlertDialog and is showing, which
        // skips the offer dialog. The array carries the dialog out of the lambda.
        await(() -> (ad[0] = ShadowDialog.getLatestDialog()) != null && !(ad[0] instanceof AlertDialog) && ad[0].isShowing());
        ad[0].dismiss();
        // Idling runs whatever the dismissal posted before the caller checks the preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test(timeout = 60000)
    public void aLockedTemplateUnlockedByTheRewardVideoGoesOnTheDrawScreen() throws Exception {
        // visible() attaches the activity's window, as on a real screen, before the template card
        // is tapped.
        DrawOnSandActivity draw = Robolectric.buildActivity(DrawOnSandActivity.class,
                new Intent().putExtra("position", 1)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        draw.findViewById(R.id.template_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // TemplateDialog is found by searching the latest dialog's decor view.
        TemplateDialog dialog = findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TemplateDialog.class);
        // The backgrounds are the third tab ("背景"), selected by a tap as a user does.
        ((TabLayout) dialog.findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        RecyclerView grid = findView(dialog, FiltrateTemplateView.class).findViewById(R.id.districtList);
        // Templates come from the server, so the grid is polled until it has any items.
        await(() -> grid.getAdapter().getItemCount() > 0);
        // The first item is kept so that its id and URL can be checked after the unlock.
        Template cat = ((FiltrateTemplateView.TemplateAdapter) grid.getAdapter()).getItem(0);
        laidOutItem(grid, 0);
        ItemImageBinding row = (ItemImageBinding) ((BaseViewHolder) grid.findViewHolderForAdapterPosition(0)).binding;
        assertEquals(View.VISIBLE, row.lock.getVisibility());

        row.image.performClick();
        watchTheRewardVideo();
        // The unlock is stored as "template" plus the item's id, so id 7 would give the key
        // template7.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(draw).getBoolean("template" + cat.getId(), false));
        assertEquals(View.GONE, row.lock.getVisibility());

        row.image.performClick();
        // Once the item is unlocked, the same tap applies the template: the draw screen's
        // useTemplate turns true and imageUrl becomes the item's URL.
        assertTrue(draw.useTemplate);
        assertEquals(cat.getUrl(), draw.imageUrl);
    }

    @Test(timeout = 60000)
    public void theLockedSandBoxCupUnlockedByTheRewardVideoOpensTheSandBox() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // select() switches tabs in code, and idling lets the sand fragment create its view.
        home.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is taken from index 1 of home.fragments, the same index as the tab just
        // selected.
        SandSelectFragment sands = (SandSelectFragment) home.fragments.get(1);
        RecyclerView list = sands.getView().findViewById(R.id.recyclerView);
        laidOutItem(list, 0);
        ItemSandBinding cup = (ItemSandBinding) ((BaseViewHolder) list.findViewHolderForAdapterPosition(0)).binding;
        assertEquals(View.VISIBLE, cup.lock.getVisibility());

        cup.content.performClick();
        watchTheRewardVideo();
        // The cup unlock is stored under GET_SAND_999, the same 999 that the sandbox intent
        // carries as its position.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("GET_SAND_999", false));
        // The reward popup's button goes on to the sand just unlocked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGo).performClick();
        Intent sandBox = shadowOf(home).getNextStartedActivity();
        assertEquals(SandBoxActivity.class.getName(), sandBox.getComponent().getClassName());
        // The -1 default makes a missing position extra fail this check.
        assertEquals(999, sandBox.getIntExtra("position", -1));
    }
}
