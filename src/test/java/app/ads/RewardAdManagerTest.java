/*
 * Robolectric test of the rewarded-video flow: RewardAdManager is loaded with a callback that
 * records each event in order, and the exact lists asserted rule out the failure and error events.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RewardAdManagerTest {
    @Test
    public void loadsShowsTheVideoAndHandsTheEarnedRewardToItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSdkInitializer.initialize(activity.getApplicationContext());
        List<String> events = new ArrayList<>();
        new RewardAdManager("reward", null, activity).setCallbackAndLoad(new RewardAdCallback() {
            public void onLoadStart() { events.add("load"); }
            public void onLoadFailed() { events.add("failed"); }
            public void onRewardCached() { events.add("cached"); }
            public void onRewardArrived() { events.add("reward"); }
            public void onAdShow() { events.add("show"); }
            public void onVideoError() { events.add("error"); }
        });
        // Idling the main looper lets load, cache and show run; the video is then the latest
        // dialog.
        ShadowLooper.idleMainLooper();
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        assertEquals(List.of("load", "cached", "show"), events);

        // The reward arrives only after the video dialog is dismissed and the looper runs again.
        video.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("load", "cached", "show", "reward"), events);
    }
}
