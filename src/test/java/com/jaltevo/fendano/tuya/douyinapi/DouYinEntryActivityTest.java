/*
 * Drives DouYinEntryActivity with the two intents it can receive. The first carries a
 * Share.Response written into its extras, and the entry finishes itself. The second is a bare
 * intent, and the entry shows an error toast and stays open. Each test only calls create(), so the
 * checks see the state the entry reaches in onCreate.
 */
package com.jaltevo.fendano.tuya.douyinapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.share.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Douyin app answers a share through this entry, as its SDK delivers it. */
@RunWith(RobolectricTestRunner.class)
public class DouYinEntryActivityTest {
    @Test
    public void shareAnswerClosesTheEntry() {
        Bundle answer = new Bundle();
        // toBundle writes the response's keys into answer, and putExtras copies them into the
        // intent the entry reads.
        new Share.Response().toBundle(answer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DouYinEntryActivity.class).putExtras(answer);

        DouYinEntryActivity activity = Robolectric.buildActivity(DouYinEntryActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void intentWithoutAnswerShowsTheError() {
        DouYinEntryActivity activity = Robolectric.buildActivity(DouYinEntryActivity.class).create().get();

        // With no answer in the intent, the entry toasts this message instead of finishing.
        assertEquals("Intent出错", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
