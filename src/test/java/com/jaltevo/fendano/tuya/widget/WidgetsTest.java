/*
 * Checks two of the app's widgets in Robolectric, each built on a bare Activity as its context.
 * The chat input must hand its text to its listener when Enter is pressed and then clear itself.
 * The large-image popup must show as a dialog, load its picture from a URL on the local backend,
 * and close when its close button is clicked. The popup test polls the main looper because the
 * image arrives from a background load.
 */
package com.jaltevo.fendano.tuya.widget;

import static org.junit.Assert.assertNotNull;

import backend.SandBackend;

import android.widget.ImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The app's own views and popups as the screens use them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {

    @Test
    public void chatInputSendsItsTextOnEnter() {
        // An Activity set up through its lifecycle is enough context for the widget; no layout
        // holds the input.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatInputEditText input = new ChatInputEditText(activity, null);
        List<String> sent = new ArrayList<>();
        // Only onSend matters here: each sent message is appended to the list, and focus changes
        // are ignored.
        input.setOnEditTextChangeListener(new ChatInputEditText.OnEditTextChangeListener() {
            @Override
            public void onFocusChanged2(boolean focus) {
            }

            @Override
            public void onSend(String msg) {
                sent.add(msg);
            }
        });
        input.setText("你好");

        // Both the down and the up event are sent, and the assertion below expects exactly one
        // send, so the input must react to only one of the two.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        assertEquals(List.of("你好"), sent);
        // After sending, the input must be empty, ready for the next message.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void largeImageViewerShowsTheServersImageAndClosesOnItsButton() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The URL is absolute, built from the running backend's base URL, so the image really
        // travels over HTTP.
        LargeImageViewerPopup popup = new LargeImageViewerPopup(activity, SandBackend.start().url() + "files/cover.png");
        popup.show();
        // Runs the main-thread work that show() posts, so the dialog exists before it is looked
        // up.
        ShadowLooper.idleMainLooper();
        Dialog window = ShadowDialog.getLatestDialog();
        assertTrue(window.isShowing());
        ImageView image = popup.findViewById(com.jaltevo.fendano.tuya.R.id.img_large);
        // The image loads off the main thread, so this polls up to 100 times: sleep 50 ms, then
        // drain the main looper. That is about 5 s at most, and it stops as soon as a drawable is
        // set.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("Glide loaded the image from the backend", image.getDrawable());

        // The click only posts the dismissal, so the looper must be idled before the window is
        // checked.
        popup.findViewById(com.jaltevo.fendano.tuya.R.id.btn_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(window.isShowing());
    }
}
