/*
 * Handles the sand-drawing screen's confirm dialogs. Action 0 wipes the drawing and closes the
 * activity; any other action clears the sand. For the listed sand modes a clear plays a wave
 * animation and, using a shared clear counter, also shows a sprite animation, an ad, a
 * recommendation or a rating prompt. Other modes reset sand and background at once. It reads and
 * writes the activity's fields directly, including the static undo and redo stacks, and every
 * clear ends by resetting pendingAction and dialogShowing.
 */
package app.fendano.callbacks;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.util.XPopupUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppAds;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.widget.ConfirmDialog;

import app.listeners.ClickHandler;
import app.fendano.ArtRankHelper;
import app.support.SoundPlayer;

import java.util.List;
import java.util.Objects;

public final class DrawOnSandDialogListener implements DialogInterface.OnClickListener {

    /**
     * 0 selects wipe-and-finish; any other value selects the sand clear.
     */
    public final int action;
    public final DrawOnSandActivity activity;

    public DrawOnSandDialogListener(DrawOnSandActivity drawOnSandActivity, int action) {
        this.action = action;
        this.activity = drawOnSandActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.action;
        switch (i2) {
            case 0:
                DrawOnSandActivity drawOnSandActivity = this.activity;
                // Throws NullPointerException before any state changes if no activity was given.
                Objects.requireNonNull(drawOnSandActivity);
                // The undo and redo stacks are static, so they outlive the activity; they are
                // emptied here before finish so the next screen starts with no history.
                DrawOnSandActivity.redoStack.clear();
                DrawOnSandActivity.undoStack.clear();
                drawOnSandActivity.sandDrawing.clearDrawing();
                drawOnSandActivity.finish();
                return;
            default:
                DrawOnSandActivity drawOnSandActivity2 = this.activity;
                // Only modes 0, 1, 2, 4, 5, 6 and 7 get the animated wave clear. Mode 3, or any
                // value outside 0 to 7, takes the immediate reset in the else branch.
                if (drawOnSandActivity2.sandMode == 0 || drawOnSandActivity2.sandMode == 1 || drawOnSandActivity2.sandMode == 2 || drawOnSandActivity2.sandMode == 4 || drawOnSandActivity2.sandMode == 5 || drawOnSandActivity2.sandMode == 6 || drawOnSandActivity2.sandMode == 7) {
                    drawOnSandActivity2.setToolsEnabled(false);
                    drawOnSandActivity2.drawn = false;
                    drawOnSandActivity2.guideView.setVisibility(View.GONE);
                    // The checks form one if/else-if chain, so at most one extra runs per clear.
                    // Even counts always give a sprite. Odd counts are tested for 5, then 3, then
                    // 7. For example, 15 shows an ad, 9 and 21 a recommendation, 7 and 49 the
                    // rating prompt, and 1 nothing.
                    int i3 = drawOnSandActivity2.clearCount;
                    if (i3 % 2 == 0) {
                        TypedArray obtainTypedArray = drawOnSandActivity2.getResources().obtainTypedArray(R.array.sprite_images);
                        int[] intArray = drawOnSandActivity2.getResources().getIntArray(R.array.sprite_images_col);
                        int[] intArray2 = drawOnSandActivity2.getResources().getIntArray(R.array.sprite_images_width);
                        TypedArray obtainTypedArray2 = drawOnSandActivity2.getResources().obtainTypedArray(R.array.sprite_sounds);
                        TypedArray obtainTypedArray3 = drawOnSandActivity2.getResources().obtainTypedArray(R.array.sprite_anims);
                        // One random index is used across all five resource arrays, so they must
                        // have the same length and order. The bound comes from sprite_images
                        // alone.
                        int nextInt = drawOnSandActivity2.random.nextInt(obtainTypedArray.length());
                        int resourceId = obtainTypedArray.getResourceId(nextInt, 0);
                        int resourceId2 = obtainTypedArray3.getResourceId(nextInt, 0);
                        int i4 = intArray[nextInt];
                        int i5 = intArray2[nextInt];
                        // -1 is the default when the entry has no sound, and it is the value
                        // checked before loading one.
                        int resourceId3 = obtainTypedArray2.getResourceId(nextInt, -1);
                        obtainTypedArray.recycle();
                        obtainTypedArray2.recycle();
                        obtainTypedArray3.recycle();
                        Bitmap decodeResource = BitmapFactory.decodeResource(drawOnSandActivity2.getResources(), resourceId);
                        // The sheet is split into i4 equal columns and a single row, so one frame
                        // is the bitmap width divided by the column count.
                        int width = decodeResource.getWidth() / i4;
                        int height = decodeResource.getHeight() / 1;
                        ViewGroup.LayoutParams layoutParams = drawOnSandActivity2.spriteView.getLayoutParams();
                        float f2 = (float) i5;
                        // Converts the configured width from dp to px, rounding by adding 0.5
                        // before truncation.
                        layoutParams.width = (int) ((f2 * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
                        // Keeps the frame's aspect ratio using int division before scaling. For a
                        // 200x300 frame, 100 dp width and density 2: 300*100/200 = 150, then
                        // 150*2+0.5 gives 300 px.
                        layoutParams.height = (int) ((height * i5 / width * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
                        drawOnSandActivity2.spriteView.setLayoutParams(layoutParams);
                        drawOnSandActivity2.spriteView.setColumns(i4);
                        drawOnSandActivity2.spriteView.setRows(1);
                        drawOnSandActivity2.spriteView.setBitmap(decodeResource);
                        if (resourceId3 != -1) {
                            SoundPlayer soundPlayer = drawOnSandActivity2.soundPlayer;
                            Context context = drawOnSandActivity2.getContext();
                            // The ready flag is cleared before the new load is queued, and soundId
                            // is replaced by the id of the new sample.
                            soundPlayer.loaded = false;
                            soundPlayer.soundId = soundPlayer.soundPool.load(context, resourceId3, 1);
                        }
                        // After 500 ms the animation task gets both the sound id (possibly -1) and
                        // the animation resource id.
                        drawOnSandActivity2.spriteView.postDelayed(new StartAnimationTask(drawOnSandActivity2, resourceId3, resourceId2), 500L);
                    } else if (i3 % 5 == 0) {
                        List<AppAds> list = drawOnSandActivity2.adsList;
                        // A null or empty ad list shows nothing and only triggers a reload, and
                        // only when ArtRankHelper.isSandEnabled() allows it.
                        if (list != null && list.size() > 0) {
                            drawOnSandActivity2.findViewById(R.id.adsContainer).setVisibility(View.INVISIBLE);
                            // Ads are taken from the head of the list, so each is shown once.
                            // Taking the last one starts a refill under the same enabled check.
                            AppAds remove = drawOnSandActivity2.adsList.remove(0);
                            if (drawOnSandActivity2.adsList.size() == 0 && ArtRankHelper.isSandEnabled()) {
                                drawOnSandActivity2.loadAds();
                            }
                            Context context2 = drawOnSandActivity2.getContext();
                            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context2).edit();
                            // The shown ad's id is saved as a string in the default preferences
                            // under "ads_id".
                            edit.putString("ads_id", remove.getId() + "");
                            edit.apply();
                            ImageView imageView = (ImageView) drawOnSandActivity2.findViewById(R.id.ad_image);
                            com.bumptech.glide.Glide.with(drawOnSandActivity2.getContext()).asBitmap().load(remove.getUrl()).into(new AdImageTarget(drawOnSandActivity2, imageView));
                            // Resets the progress ring to zero and restarts its countdown only if
                            // the view has already created a timer.
                            drawOnSandActivity2.adProgressView.setProgress(0.0f);
                            CountDownTimer countDownTimer = drawOnSandActivity2.adProgressView.countDownTimer;
                            if (countDownTimer != null) {
                                countDownTimer.start();
                            }
                            drawOnSandActivity2.findViewById(R.id.adJumpView).setOnClickListener(new ClickHandler(drawOnSandActivity2, remove, 1));
                        } else if (ArtRankHelper.isSandEnabled()) {
                            drawOnSandActivity2.loadAds();
                        }
                    } else if (i3 % 3 == 0) {
                        // The recommendation appears 1000 ms later, on a Handler bound to the
                        // current thread's looper.
                        new Handler().postDelayed(drawOnSandActivity2.new ShowRecommendTask(), 1000);
                    } else if (i3 % 7 == 0) {
                        // Rating prompt built with no outside-touch dismissal and a width capped
                        // at the app width. Its positive action is DrawCallback type 2.
                        ConfirmDialog confirmDialog = new ConfirmDialog(drawOnSandActivity2, false, new DrawCallback(drawOnSandActivity2, 2), UnitCallback.DRAW_ON_SAND);
                        confirmDialog.setTitle("评价");
                        confirmDialog.setContent("喵~ 请给我们一个五星的拥抱吧！\uD83D\uDC31, 请点击弹出页面顶部的分数");
                        confirmDialog.setPositiveText("去评价");
                        PopupInfo popupConfig = new PopupInfo();
                        popupConfig.isDismissOnTouchOutside = Boolean.FALSE;
                        popupConfig.maxWidth = XPopupUtils.getAppWidth(drawOnSandActivity2);
                        confirmDialog.popupInfo = popupConfig;
                        confirmDialog.show();
                    }
                    // Runs after whichever branch above was taken. Menus close, undo and redo stop
                    // taking clicks, and the wave sprite plays until WaveFinishTask runs 4000 ms
                    // later.
                    drawOnSandActivity2.closeMenus();
                    drawOnSandActivity2.undoButton.setClickable(false);
                    drawOnSandActivity2.redoButton.setClickable(false);
                    drawOnSandActivity2.waveSprite.setVisibility(View.VISIBLE);
                    drawOnSandActivity2.waveSprite.start();
                    new Handler().postDelayed(drawOnSandActivity2.new WaveFinishTask(), 4000L);
                    // A new MediaPlayer is created for every clear and replaces the field's
                    // previous value.
                    drawOnSandActivity2.mediaPlayer = MediaPlayer.create(drawOnSandActivity2, R.raw.wave);
                    drawOnSandActivity2.mediaPlayer.start();
                    // Incremented only after the branch was chosen, so this clear used the value
                    // before the increment.
                    drawOnSandActivity2.clearCount++;
                } else {
                    // The immediate path does not touch clearCount, so it does not move the
                    // rotation of extras.
                    drawOnSandActivity2.resetSand();
                    drawOnSandActivity2.resetBackground();
                    drawOnSandActivity2.guideView.setVisibility(View.GONE);
                    drawOnSandActivity2.closeMenus();
                    DrawOnSandActivity.undoStack.clear();
                    DrawOnSandActivity.redoStack.clear();
                    drawOnSandActivity2.sandDrawing.clearDrawing();
                    drawOnSandActivity2.sandDrawing.setWaveBitmap(null);
                }
                // Both clear paths reset these two fields, so the dialog state is closed whichever
                // mode was active.
                drawOnSandActivity2.pendingAction = null;
                drawOnSandActivity2.dialogShowing = false;
                return;
        }
    }
}
