package com.jaltevo.fendano.tuya.ui;

import static com.jaltevo.fendano.tuya.ScreenTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.simulate.Drawing;
import com.jaltevo.simulate.SandBoxActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.fendano.callbacks.TemplateDialogAction;
import app.util2.ImageStorage;
import backend.SandBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The drawing screens and the sandbox, each opened with the extras its callers put. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawScreensTest {
    @Before
    public void startBackend() throws Exception {
        SandBackend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void stroke(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    static int inked(Bitmap bitmap, int y) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            if (Color.alpha(bitmap.getPixel(x, y)) > 0) count++;
        }
        return count;
    }

    static Intent withPosition(Class<?> screen, int position) {
        Intent intent = new Intent();
        intent.setClassName("com.jaltevo.fendano.tuya", screen.getName());
        intent.putExtra("position", position);
        return intent;
    }

    @Test
    public void aStrokeOnTheSandCanvasShowsAndUndoTakesItBack() throws Exception {
        DrawOnSandActivity activity = Robolectric.buildActivity(DrawOnSandActivity.class,
                withPosition(DrawOnSandActivity.class, 1)).setup().visible().get();
        idle(5);
        int y = activity.sandDrawing.getHeight() / 2;
        int w = activity.sandDrawing.getWidth();
        assertEquals(0, inked(activity.sandDrawing.getPathBitmap(), y));
        stroke(activity.sandDrawing, w / 4f, y, w / 2f, y, 3 * w / 4f, y);
        idle(5);
        assertTrue(inked(activity.sandDrawing.getPathBitmap(), y) > 0);

        activity.findViewById(R.id.undo_card).performClick();
        activity.sandDrawing.draw(new Canvas(Bitmap.createBitmap(activity.sandDrawing.getWidth(), activity.sandDrawing.getHeight(), Bitmap.Config.ARGB_8888)));
        idle(5);
        assertEquals(0, inked(activity.sandDrawing.getPathBitmap(), y));
    }

    @Test
    public void washingTheSandAwayLeavesAnEmptyCanvas() throws Exception {
        DrawOnSandActivity activity = Robolectric.buildActivity(DrawOnSandActivity.class,
                withPosition(DrawOnSandActivity.class, 1)).setup().visible().get();
        idle(5);
        int y = activity.sandDrawing.getHeight() / 2;
        int w = activity.sandDrawing.getWidth();
        stroke(activity.sandDrawing, w / 4f, y, w / 2f, y, 3 * w / 4f, y);
        idle(5);
        assertTrue(inked(activity.sandDrawing.getPathBitmap(), y) > 0);
        // The device decodes the wave's sound (raw/wave.wav); the host has no decoder, so it is told how long it plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));

        activity.findViewById(R.id.clear_card).performClick(); // 冲掉, then 是: the wave washes it away
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> inked(activity.sandDrawing.getPathBitmap(), y) == 0);
    }

    @Test
    public void aTouchDrawsOnTheMagicBoard() throws Exception {
        MagicDrawActivity activity = Robolectric.buildActivity(MagicDrawActivity.class,
                withPosition(MagicDrawActivity.class, 101)).setup().visible().get();
        idle(5);
        int y = activity.drawView.getHeight() / 2;
        int w = activity.drawView.getWidth();
        assertEquals(0, inked(activity.drawView.pathBitmap, y));
        activity.findViewById(R.id.paint_card).performClick();
        stroke(activity.drawView, w / 4f, y, w / 2f, y, 3 * w / 4f, y);
        assertTrue(inked(activity.drawView.pathBitmap, y) > 0);
    }

    @Test
    public void theMagicBoardsSliderSizesTheBrushAndRemovingTheBackgroundDropsIt() throws Exception {
        MagicDrawActivity activity = Robolectric.buildActivity(MagicDrawActivity.class,
                withPosition(MagicDrawActivity.class, 101)).setup().visible().get();
        idle(5);
        activity.drawSizeSeekBar.setProgress(activity.drawSizeSeekBar.getMax());
        assertEquals(activity.brushSize, activity.drawView.brushSize);
        activity.drawView.setBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        new TemplateDialogAction(activity).invoke(2); // the template dialog's "移除背景"
        assertEquals(null, activity.drawView.bitmap);
    }

    @Test
    public void theLavaSandUnlocksOnceTheRewardVideoIsWatched() throws Exception {
        // The ad SDK is started at the splash once the privacy terms are agreed.
        app.ads.AdSdkInitializer.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        SelectSandActivity activity = Robolectric.buildActivity(SelectSandActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivLockLava).getVisibility());
        activity.findViewById(R.id.sand_9).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNotEquals(null, activity.rewardVideoAd);
        ad.dismiss();
        idle(5);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("GET_LAVA", false));
    }

    @Test
    public void thePreviewShowsTheImageAndDeleteRemovesTheFile() throws Exception {
        File file = new File(ImageStorage.getDcimDir(true), "sand_test.jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent().putExtra("ImagePath", file.getPath());
        intent.setClassName("com.jaltevo.fendano.tuya", PhotoPreviewActivity.class.getName());
        PhotoPreviewActivity activity = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().visible().get();
        idle(20);
        assertNotEquals(null, ((android.widget.ImageView) activity.findViewById(R.id.image)).getDrawable());

        activity.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        assertFalse(file.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myCreationsListsTheSavedWorks() throws Exception {
        File dir = new File(ImageStorage.getDcimDir(true));
        dir.mkdirs();
        for (String name : new String[]{"sand_1.jpg", "sand_2.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        MySandCreationActivity activity = Robolectric.buildActivity(MySandCreationActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.image_list);
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            idle(1);
        }
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void aTouchPoursSandInTheSandbox() throws Exception {
        SandBoxActivity activity = Robolectric.buildActivity(SandBoxActivity.class,
                withPosition(SandBoxActivity.class, 999)).setup().visible().get();
        idle(5);
        Bitmap before = Drawing.capture();
        int x = before.getWidth() / 2, y = before.getHeight() / 4;
        int background = before.getPixel(x, y);
        long t = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(10);
        activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        Bitmap after = Drawing.capture();
        int grains = 0;
        for (int row = y; row < after.getHeight(); row++) {
            for (int col = 0; col < after.getWidth(); col += Drawing.CELL) {
                if (after.getPixel(col, row) != background) grains++;
            }
        }
        assertTrue(grains > 0);
        activity.finish();
    }

    @Test
    public void recordingAsksForTheScreenThenStartsTheCaptureService() {
        com.jaltevo.fendano.tuya.bean.AppWork work = new com.jaltevo.fendano.tuya.bean.AppWork();
        work.setName("沙画");
        Intent intent = new Intent().putExtra("work", work).putExtra("filename", "work.zip");
        intent.setClassName("com.jaltevo.fendano.tuya", RecordVideoActivity.class.getName());
        RecordVideoActivity activity = Robolectric.buildActivity(RecordVideoActivity.class, intent).setup().get();
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(ask, android.app.Activity.RESULT_OK, new Intent());
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(ScreenCaptureService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("path").endsWith(".mp4"));
    }
}
