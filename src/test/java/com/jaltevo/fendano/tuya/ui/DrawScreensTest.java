/*
 * Robolectric tests for the sand drawing screen, the magic board, the sandbox, the works and
 * preview screens, the lava reward unlock and recording. Each test builds a screen with the intent
 * extras its callers use, feeds it synthetic touches, clicks and dialog answers, and then checks
 * pixels in the views' path bitmaps or in what the window draws. Before every test a local
 * SandBackend is started and external storage is reported as mounted, so template downloads and
 * saves to the DCIM folder have somewhere to go. Work that finishes later is waited for by pumping
 * the main looper in bounded polling loops rather than with one long fixed wait.
 */
package com.jaltevo.fendano.tuya.ui;

import static com.jaltevo.fendano.tuya.ScreenTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jaltevo.fendano.tuya.ScreenTestSupport.await;
import static com.jaltevo.fendano.tuya.ScreenTestSupport.findView;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.Template;
import com.skydoves.colorpickerview.ColorPickerView;
import com.jaltevo.simulate.Drawing;
import com.jaltevo.simulate.SandBoxActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.fendano.callbacks.TemplateDialogAction;
import app.fendano.callbacks.TemplateLoadCallback;
import app.util2.ImageStorage;
import backend.SandBackend;
import res.BrushResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The drawing screens and the sandbox, each opened with the extras its callers put. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawScreensTest {
    @Before
    public void startBackend() throws Exception {
        // Runs before every test so that screens that talk to the server reach the local backend,
        // and so that storage checks in the screens see mounted external storage.
        SandBackend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Each round sleeps 50 ms of real time and then runs every task due on the paused main looper.
     * The sleep gives background threads time to post their results back, so idle(5) waits about
     * 250 ms, and a poll of 100 rounds of idle(1) waits about 5 s at most.
     */
    static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Coordinates come as x,y pairs: the first pair is ACTION_DOWN, each middle pair is
     * ACTION_MOVE, and the last pair is sent again as ACTION_UP, all with the same time stamp. For
     * example, stroke(v, 10,5, 20,5) sends DOWN(10,5), MOVE(20,5), UP(20,5). A single pair skips
     * the loop and gives a tap, with DOWN and UP at the same point. The array must hold an even
     * count of at least two values.
     */
    static void stroke(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    /**
     * Only alpha is tested, so ink of any colour counts. For example, a 4-pixel row with alphas 0,
     * 255, 128, 0 gives 2.
     */
    static int inked(Bitmap bitmap, int y) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            if (Color.alpha(bitmap.getPixel(x, y)) > 0) count++;
        }
        return count;
    }

    /** The draw screen of sand 1, shown and settled, as the sand tab opens it. */
    static DrawOnSandActivity openSandScreen() throws InterruptedException {
        // setup() runs create, start and resume, and visible() attaches the window so that views
        // get real sizes. idle(5) then lets layout and posted work finish before callers read
        // getWidth or getHeight.
        DrawOnSandActivity activity = Robolectric.buildActivity(DrawOnSandActivity.class,
                withPosition(DrawOnSandActivity.class, 1)).setup().visible().get();
        idle(5);
        return activity;
    }

    /**
     * Builds an explicit intent by class name inside the app package with an int "position" extra.
     * These tests pass 1 for the sand screen, 101 for the magic board and 999 for the sandbox.
     */
    static Intent withPosition(Class<?> screen, int position) {
        Intent intent = new Intent();
        intent.setClassName("com.jaltevo.fendano.tuya", screen.getName());
        intent.putExtra("position", position);
        return intent;
    }

    @Test
    public void aStrokeOnTheSandCanvasShowsAndUndoTakesItBack() throws Exception {
        DrawOnSandActivity activity = openSandScreen();
        // The stroke runs along this middle row from a quarter to three quarters of the width, so
        // inked() on row y measures it directly.
        int y = activity.sandDrawing.getHeight() / 2;
        int w = activity.sandDrawing.getWidth();
        assertEquals(0, inked(activity.sandDrawing.getPathBitmap(), y));
        stroke(activity.sandDrawing, w / 4f, y, w / 2f, y, 3 * w / 4f, y);
        idle(5);
        assertTrue(inked(activity.sandDrawing.getPathBitmap(), y) > 0);
        // The window's content (under the first-run guide) shows the cup's sand picture around the stroke.
        View window = activity.findViewById(android.R.id.content);
        Bitmap shown = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shown));
        int[] at = new int[2], content = new int[2];
        activity.sandDrawing.getLocationInWindow(at);
        window.getLocationInWindow(content);
        // The expected colour is the top-left pixel of sand picture 1. The probe point is the
        // drawing's centre column at a quarter of its height (y / 2), above the stroke. It is
        // moved from view coordinates into the captured content bitmap by subtracting the content
        // view's own window offset.
        int sand = BitmapFactory.decodeResource(activity.getResources(), BrushResources.getSandResId(1)).getPixel(0, 0);
        assertEquals(sand, shown.getPixel(at[0] - content[0] + w / 2, at[1] - content[1] + y / 2));

        activity.findViewById(R.id.undo_card).performClick();
        // Drawing the view into a scratch bitmap runs its drawing pass before the path bitmap is
        // read again.
        activity.sandDrawing.draw(new Canvas(Bitmap.createBitmap(activity.sandDrawing.getWidth(), activity.sandDrawing.getHeight(), Bitmap.Config.ARGB_8888)));
        idle(5);
        assertEquals(0, inked(activity.sandDrawing.getPathBitmap(), y));

        // A new canvas has nothing to undo or redo.
        DrawOnSandActivity next = openSandScreen();
        assertEquals(0.5f, next.findViewById(R.id.redo_card).getAlpha(), 0f);
        assertEquals(0.5f, next.findViewById(R.id.undo_card).getAlpha(), 0f);
    }

    @Test
    public void theCustomColourCellOpensThePickerWithItsPalette() throws Exception {
        DrawOnSandActivity activity = openSandScreen();
        activity.findViewById(R.id.setting_card).performClick();
        idle(2);
        ((RecyclerView) activity.findViewById(R.id.colorSelectionBox)).getChildAt(0).performClick();
        idle(5);
        ColorPickerView picker = findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ColorPickerView.class);
        // A non-zero width shows that the picker was laid out inside the dialog, and the drawable
        // of its first child is the palette image.
        assertTrue(picker.getWidth() > 0);
        assertNotEquals(null, ((ImageView) picker.getChildAt(0)).getDrawable());
    }

    @Test
    public void theBucketFillsTheEnclosedArea() throws Exception {
        DrawOnSandActivity activity = openSandScreen();
        int w = activity.sandDrawing.getWidth(), h = activity.sandDrawing.getHeight();
        // The points trace a closed rectangle from (w/4, h/4) through (3w/4, h/4), (3w/4, h/2) and
        // (w/4, h/2) back to (w/4, h/4), then go over the top edge again so the corner is closed.
        // The point (w/2, 3h/8) lies inside the rectangle and (w/2, 3h/4) lies below it.
        stroke(activity.sandDrawing, w / 4f, h / 4f, 3 * w / 4f, h / 4f, 3 * w / 4f, h / 2f, w / 4f, h / 2f, w / 4f, h / 4f, w / 2f, h / 4f, 3 * w / 4f, h / 4f);
        idle(5);
        activity.bucketButton.performClick();
        // A single pair makes a tap at the centre of the rectangle while the bucket tool is
        // selected.
        stroke(activity.sandDrawing, w / 2f, 3 * h / 8f);
        // The fill shows up later, so this polls for up to 100 rounds and stops as soon as the
        // tapped pixel has ink.
        for (int i = 0; i < 100 && Color.alpha(activity.sandDrawing.getPathBitmap().getPixel(w / 2, 3 * h / 8)) == 0; i++) {
            idle(1);
        }
        assertTrue(Color.alpha(activity.sandDrawing.getPathBitmap().getPixel(w / 2, 3 * h / 8)) > 0);
        // The point below the rectangle must stay transparent, which shows that the fill stopped
        // at the drawn border.
        assertEquals(0, Color.alpha(activity.sandDrawing.getPathBitmap().getPixel(w / 2, 3 * h / 4)));
    }

    @Test
    public void anSvgTemplateLoadsAsSand() throws Exception {
        // Dropping a trailing slash keeps base + "/files/..." from producing a double slash. A URL
        // that ends in "/" gets that one character removed.
        String base = SandBackend.start().url().toString().replaceAll("/$", "");
        DrawOnSandActivity activity = openSandScreen();
        Template template = new Template();
        template.setUrl(base + "/files/step.svg");
        // Hands the screen a template whose URL points at an SVG file on the local backend, in the
        // same way a chosen template is delivered.
        new TemplateLoadCallback(activity).invoke(template);
        Bitmap screen = Bitmap.createBitmap(activity.sandDrawing.getWidth(), activity.sandDrawing.getHeight(), Bitmap.Config.ARGB_8888);
        int ink = 0;
        // Each round redraws the view and adds up the ink on every fourth row of the path bitmap.
        // The loop stops at the first round that finds any ink, or after 100 rounds.
        for (int i = 0; i < 100 && ink == 0; i++) {
            idle(1);
            activity.sandDrawing.draw(new Canvas(screen));
            for (int y = 0; y < screen.getHeight(); y += 4) {
                ink += inked(activity.sandDrawing.getPathBitmap(), y);
            }
        }
        assertTrue(ink > 0);
    }

    @Test
    public void aCanvasTutorialShowsItsHintPaths() throws Exception {
        String base = SandBackend.start().url().toString().replaceAll("/$", "");
        // The value is written with commit() so it is already stored before the activity is built
        // and reads its preferences.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("KEY_TUTORIAL_SHOW", 2).commit();
        DrawOnSandActivity activity = Robolectric.buildActivity(DrawOnSandActivity.class,
                withPosition(DrawOnSandActivity.class, 1).putExtra("hintUrl", base + "/files/step.svg")).setup().visible().get();
        idle(5);
        activity.guideView.performClick();
        // Clicking the guide loads the hint paths from hintUrl. The loop waits until pathView
        // holds paths, and the extra idle(5) lets the view settle before it is drawn into a
        // bitmap.
        for (int i = 0; i < 100 && activity.pathView.paths.isEmpty(); i++) {
            idle(1);
        }
        idle(5);
        Bitmap shown = Bitmap.createBitmap(activity.pathView.getWidth(), activity.pathView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.pathView.draw(new Canvas(shown));
        int ink = 0;
        for (int y = 0; y < shown.getHeight(); y += 2) {
            ink += inked(shown, y);
        }
        assertTrue(ink > 0);
    }

    @Test
    public void savingFromTheTopPermissionDialogPutsThePictureInTheGalleryAndMyWorksDeletesIt() throws Exception {
        DrawOnSandActivity activity = openSandScreen();
        int w = activity.sandDrawing.getWidth(), y = activity.sandDrawing.getHeight() / 2;
        stroke(activity.sandDrawing, w / 4f, y, 3 * w / 4f, y);
        idle(5);
        activity.findViewById(R.id.save_card).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Robolectric does not answer permission requests on its own. The test grants the
        // permissions to the application and then calls onRequestPermissionsResult itself with two
        // GRANTED entries, one for each of the two permissions expected in the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        await(() -> "保存成功,可在我的作品中查看".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file must be in the DCIM folder and exactly one PNG row in MediaStore, which
        // shows the picture was written once and registered in the gallery.
        File[] saved = new File(ImageStorage.getDcimDir(true)).listFiles();
        assertEquals(1, saved.length);
        try (Cursor gallery = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/png"}, null)) {
            assertEquals(1, gallery.getCount());
        }

        // My works → 本地 → 删除 → 是
        WorksManageActivity manage = Robolectric.buildActivity(WorksManageActivity.class).setup().visible().get();
        await(() -> manage.findViewById(R.id.doodleImage) != null);
        manage.findViewById(R.id.doodleImage).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_item_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        assertFalse(saved[0].exists());
    }

    @Test
    public void theMagicBoardMirrorsTheStrokeAndUndoRedoTakeTheLastOneOutAndBack() throws Exception {
        MagicDrawActivity activity = Robolectric.buildActivity(MagicDrawActivity.class,
                withPosition(MagicDrawActivity.class, 101)).setup().visible().get();
        idle(5);
        int w = activity.drawView.getWidth(), y = activity.drawView.getHeight() / 4;
        ((RadioGroup) activity.findViewById(R.id.rg1)).check(R.id.vertical_symmetry);
        activity.findViewById(R.id.paint_card).performClick();
        // The stroke goes from w/8 to w/4 on row h/4, so its mirror covers w - w/4 to w - w/8.
        // With w = 800 the stroke spans 100 to 200 and the mirror spans 600 to 700. The probe at w
        // - w/6 (667) hits the mirror, and the probe at w/6 (133) hits the original. No idle
        // follows, so the pixels must be there as soon as the touch is handled.
        stroke(activity.drawView, w / 8f, y, w / 4f, y);
        Bitmap screen = Bitmap.createBitmap(w, activity.drawView.getHeight(), Bitmap.Config.ARGB_8888);
        assertTrue(Color.alpha(activity.drawView.pathBitmap.getPixel(w - w / 6, y)) > 0);

        activity.findViewById(R.id.undo_card).performClick();
        activity.drawView.draw(new Canvas(screen));
        // After one undo the mirrored copy is gone but the original stays. The mirror therefore
        // counts as its own, last stroke, and redo brings it back.
        assertEquals(0, Color.alpha(activity.drawView.pathBitmap.getPixel(w - w / 6, y)));
        assertTrue(Color.alpha(activity.drawView.pathBitmap.getPixel(w / 6, y)) > 0);
        activity.findViewById(R.id.redo_card).performClick();
        activity.drawView.draw(new Canvas(screen));
        assertTrue(Color.alpha(activity.drawView.pathBitmap.getPixel(w - w / 6, y)) > 0);
    }

    @Test
    public void aPickedPhotoIsCroppedAndBecomesEdgeLinesOnTheMagicBoard() throws Exception {
        MagicDrawActivity activity = Robolectric.buildActivity(MagicDrawActivity.class,
                withPosition(MagicDrawActivity.class, 101)).setup().visible().get();
        idle(5);
        // The picker's answer: a gallery picture, a dark square on white.
        ContentValues values = new ContentValues();
        // The fake pick result is a real MediaStore entry holding a 200 by 200 white PNG with a
        // 100 by 100 square from 50 to 150, filled by the default black Paint.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri picture = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        new Canvas(photo).drawRect(50, 50, 150, 150, new android.graphics.Paint());
        try (OutputStream out = activity.getContentResolver().openOutputStream(picture)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.import_card).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The grant is answered by hand with two GRANTED entries. After that the import asks for a
        // source, and item 1 of that dialog starts the gallery picker.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        source.getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

        // A picked picture is sent on to the crop screen for a result. The crop screen is built
        // from that exact intent, confirmed, and its result code and intent are fed back to the
        // board.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        CircleCropActivity cropActivity = Robolectric.buildActivity(CircleCropActivity.class, crop).setup().visible().get();
        idle(2);
        cropActivity.findViewById(R.id.tvConfirm).performClick();
        shadowOf(activity).receiveResult(crop, shadowOf(cropActivity).getResultCode(), shadowOf(cropActivity).getResultIntent());
        activity.drawView.draw(new Canvas(Bitmap.createBitmap(activity.drawView.getWidth(), activity.drawView.getHeight(), Bitmap.Config.ARGB_8888)));
        // Along the middle row, inked pixels with red below 64 count as dark lines and those with
        // red above 192 count as light. The edge picture must have some dark line pixels and more
        // light pixels than dark ones.
        int dark = 0, light = 0;
        Bitmap board = activity.drawView.pathBitmap;
        for (int x = 0; x < board.getWidth(); x++) {
            int pixel = board.getPixel(x, board.getHeight() / 2);
            if (Color.alpha(pixel) > 0 && Color.red(pixel) < 64) dark++;
            if (Color.alpha(pixel) > 0 && Color.red(pixel) > 192) light++;
        }
        assertTrue(dark > 0);
        assertTrue(light > dark);
    }

    @Test
    public void theSandPicturesShareReachesTheChooserAsAContentUri() throws Exception {
        DrawOnSandActivity activity = openSandScreen();
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent. Its stream must be a content URI that the resolver
        // can open and that decodes as a bitmap.
        Uri picture = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        assertNotEquals(null, BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(picture)));
    }

    @Test
    public void washingTheSandAwayLeavesAnEmptyCanvas() throws Exception {
        DrawOnSandActivity activity = openSandScreen();
        int y = activity.sandDrawing.getHeight() / 2;
        int w = activity.sandDrawing.getWidth();
        stroke(activity.sandDrawing, w / 4f, y, w / 2f, y, 3 * w / 4f, y);
        idle(5);
        assertTrue(inked(activity.sandDrawing.getPathBitmap(), y) > 0);
        // The device decodes the wave's sound (raw/wave.wav); the host has no decoder, so it is told how long it plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));

        activity.findViewById(R.id.clear_card).performClick(); // 冲掉, then 是: the wave washes it away
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wave plays for the 4000 ms given above, so the emptied row is polled for instead of
        // checked once.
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
        // This check runs right after the stroke, with no looper idling, so the magic board must
        // draw while it handles the touches.
        assertTrue(inked(activity.drawView.pathBitmap, y) > 0);
    }

    @Test
    public void theMagicBoardsSliderSizesTheBrushAndRemovingTheBackgroundDropsIt() throws Exception {
        MagicDrawActivity activity = Robolectric.buildActivity(MagicDrawActivity.class,
                withPosition(MagicDrawActivity.class, 101)).setup().visible().get();
        idle(5);
        // Moving the slider to its maximum must copy the activity's brushSize into the draw view.
        activity.drawSizeSeekBar.setProgress(activity.drawSizeSeekBar.getMax());
        assertEquals(activity.brushSize, activity.drawView.brushSize);
        // A small 10 by 10 background is set first, so that the template action 2 has a bitmap to
        // drop.
        activity.drawView.setBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        new TemplateDialogAction(activity).invoke(2); // the template dialog's "移除背景"
        assertEquals(null, activity.drawView.bitmap);
    }

    @Test
    public void theLavaSandUnlocksOnceTheRewardVideoIsWatched() throws Exception {
        // The ad SDK is started at the splash once the privacy terms are agreed.
        app.ads.AdSdkInitializer.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        // The lock icon is expected to be visible on a screen that has not been unlocked yet.
        // Tapping sand 9 and confirming loads the reward video, and idle(10) gives it about 500 ms
        // to show.
        SelectSandActivity activity = Robolectric.buildActivity(SelectSandActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivLockLava).getVisibility());
        activity.findViewById(R.id.sand_9).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNotEquals(null, activity.rewardVideoAd);
        // Dismissing the ad dialog stands for finishing the video. The reward must then store
        // GET_LAVA as true.
        ad.dismiss();
        idle(5);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("GET_LAVA", false));
    }

    @Test
    public void thePreviewShowsTheImageAndDeleteRemovesTheFile() throws Exception {
        // The test places a JPEG in the same DCIM folder the app saves to and passes its path as
        // the "ImagePath" extra. idle(20) gives about 1 s for the image to load.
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
        // A confirmed delete of a local file removes the file and closes the preview.
        assertFalse(file.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletingAServerWorkFromThePreviewSaysItFailed() throws Exception {
        String base = SandBackend.start().url().toString().replaceAll("/$", "");
        // Here "ImagePath" is a server URL and not a local file, so the delete has no file to
        // remove. The screen must show the failure toast and stay open.
        Intent intent = new Intent().putExtra("ImagePath", base + "/files/cover.png");
        intent.setClassName("com.jaltevo.fendano.tuya", PhotoPreviewActivity.class.getName());
        PhotoPreviewActivity activity = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().visible().get();
        activity.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void myWorksListsAPictureWhoseNameHasNoDot() throws Exception {
        // The file name has no extension. The works list must still show it and must not fail on a
        // name with no dot.
        File file = new File(ImageStorage.getDcimDir(true), "sand_noext");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        WorksManageActivity manage = Robolectric.buildActivity(WorksManageActivity.class).setup().visible().get();
        await(() -> manage.findViewById(R.id.doodleImage) != null);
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
        // The grid's adapter is set later, so the loop polls until it exists. The count of 2
        // matches the two files written above.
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
        // The background colour is sampled at the centre column, a quarter of the way down, before
        // any sand exists.
        Bitmap before = Drawing.capture();
        int x = before.getWidth() / 2, y = before.getHeight() / 4;
        int background = before.getPixel(x, y);
        long t = SystemClock.uptimeMillis();
        // The touch is held down for 10 rounds (about 500 ms) so that sand keeps pouring. Grains
        // are counted from that row downward, sampling one column per Drawing.CELL, wherever a
        // pixel differs from the background.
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
        // The "work" and "filename" extras are what the recording screen is opened with. On create
        // it must at once ask for an activity result, the screen-capture consent.
        com.jaltevo.fendano.tuya.bean.AppWork work = new com.jaltevo.fendano.tuya.bean.AppWork();
        work.setName("沙画");
        Intent intent = new Intent().putExtra("work", work).putExtra("filename", "work.zip");
        intent.setClassName("com.jaltevo.fendano.tuya", RecordVideoActivity.class.getName());
        RecordVideoActivity activity = Robolectric.buildActivity(RecordVideoActivity.class, intent).setup().get();
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The consent is answered RESULT_OK with an empty intent. The screen must then start
        // ScreenCaptureService with a "path" ending in ".mp4".
        shadowOf(activity).receiveResult(ask, android.app.Activity.RESULT_OK, new Intent());
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(ScreenCaptureService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("path").endsWith(".mp4"));
    }
}
