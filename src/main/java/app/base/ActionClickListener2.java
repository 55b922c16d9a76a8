/*
 * Routes each click to one UI action chosen by caseId, acting on the object stored in target.
 * Cases 0 to 15 each cast target to one fixed type, and any other caseId casts it to
 * PullReverseRecyclerView, so the pair given to the constructor must match or the click fails with
 * ClassCastException. Most branches finish a screen, open another, or forward to a callback held
 * by the target. Case 1 charges and persists a hint counter, and cases 12 and 13 change animation
 * or drawing-engine state. Between clicks, the only state kept is what each branch writes into its
 * target.
 */
package app.base;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.util.XPopupUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import app.binding.DetailBinding;
import app.binding.SandBoxBinding;
import app.works.ProfileFragment;
import app.fendano.callbacks.DialogNoOpListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.fendano.callbacks.DeleteConfirmListener;
import app.fendano.callbacks.PhotoNickNameFunction;

import com.lxj.xpopup.core.BasePopupView;
import com.jaltevo.guess.ui.GuessGameActivity;
import com.jaltevo.guess.ui.GuessHomeActivity;
import com.jaltevo.guess.ui.GuessRankActivity;
import com.jaltevo.puzzle.PuzzleActivity;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.DrawRecommendBean;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.FollowActivity;
import com.jaltevo.fendano.tuya.ui.MySandCreationActivity;
import com.jaltevo.fendano.tuya.ui.PhotoPreviewActivity;
import com.jaltevo.fendano.tuya.ui.TutorialDetailActivity;
import com.jaltevo.fendano.tuya.ui.WorksManageActivity;
import com.jaltevo.fendano.tuya.widget.ConfirmDialog;
import com.jaltevo.fendano.tuya.widget.TutorialDrawDialog;
import com.jaltevo.fendano.tuya.widget.TutorialSvgView;
import com.jaltevo.simulate.Drawing;
import com.jaltevo.simulate.SandBoxActivity;
import com.jaltevo.widget.dialog.UploadWorkDialog;
import com.jaltevo.widget.filtrate.FiltrateStickerView;
import com.jaltevo.widget.filtrate.TutorialFilterPopup;
import com.jaltevo.widget.pulltorefresh.PullReverseRecyclerView;



import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state of its own beyond its two final fields, so one instance can stay attached to a
 * view and be clicked any number of times.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Object the selected branch acts on; its runtime type must fit caseId, because the cast only
     * happens inside onClick.
     */
    public final Object target;
    /**
     * Picks the switch branch; values outside 0 to 15 fall to the default branch.
     */
    public final int caseId;

    /**
     * Nothing here checks that target fits caseId, so a mismatch only shows when the view is
     * clicked.
     */
    public ActionClickListener2(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseId) {
            case 0:
                ActionDialog dialog = (ActionDialog) this.target;
                // Throws NullPointerException naming this$0 when target is null; cases 3, 4, 6, 7
                // and 11 have no such check.
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The dialog's secondClickListener runs first, while the dialog is still showing,
                // and the dialog is dismissed whether or not one was set.
                View.OnClickListener onClickListener = dialog.secondClickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }

                dialog.dismiss();
                return;
            case 1:
                GuessGameActivity guessActivity = (GuessGameActivity) this.target;
                Intrinsics.checkNotNullParameter(guessActivity, "this$0");
                // A hint already paid for (hintUsed true) skips the charge and goes straight to
                // refreshHint, so repeated clicks cost only one hint.
                if (!guessActivity.hintUsed) {
                    // With hintCount 3 and hintUsed false, the count drops to 2, is saved, the
                    // label reads 2次, and hintUsed turns true. At hintCount 0 a toast is shown and
                    // refreshHint is not called.
                    if (guessActivity.hintCount > 0) {
                        guessActivity.hintCount -= 1;
                        Context guessContext = (Context) guessActivity;
                        // Stored under left_hint_num through apply(), which writes asynchronously.
                        // The save happens before the binding check, so a null binding still
                        // leaves the decremented count saved while hintUsed stays false.
                        PreferenceManager.getDefaultSharedPreferences(guessContext).edit().putInt("left_hint_num", guessActivity.hintCount).apply();
                        DetailBinding detailBinding = guessActivity.binding;
                        if (detailBinding != null) {
                            detailBinding.textThird.setText(guessActivity.hintCount + "次");
                            guessActivity.hintUsed = true;
                        } else {
                            // Throws UninitializedPropertyAccessException, so the throw null after
                            // it is never reached; the same pair ends the other null-field paths
                            // below.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Toast.makeText((Context) guessActivity, "提示次数已用完", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Reached both right after charging a hint and when hintUsed was already true.
                guessActivity.refreshHint();
                return;
            case 2:
                GuessHomeActivity homeActivity = (GuessHomeActivity) this.target;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Context homeContext = (Context) homeActivity;
                // Opens GuessRankActivity on top of the home screen without finishing it.
                homeActivity.startActivity(new Intent(homeContext, GuessRankActivity.class));
                return;
            case 3:
                PuzzleActivity puzzleActivity = (PuzzleActivity) this.target;
                // No null check here, so a null target throws a plain NullPointerException.
                puzzleActivity.finish();
                return;
            case 4:
                DrawOnSandActivity drawActivity = (DrawOnSandActivity) this.target;
                // Without a picture to trace, drawing only starts from a recommended svg
                if (TextUtils.isEmpty(drawActivity.svgUrl) && TextUtils.isEmpty(drawActivity.imageUrl)) {
                    DrawRecommendBean recommendBean = drawActivity.recommendBean;
                    // With both urls empty, a missing bean or an empty bean svg url makes the
                    // click do nothing.
                    if (recommendBean == null || TextUtils.isEmpty(recommendBean.getSvgUrl())) {
                        return;
                    }
                }

                // Reached when svgUrl or imageUrl is non-empty, or when only the recommendation
                // supplies an svg.
                drawActivity.startDrawing();
                return;
            case 5:
                FollowActivity followActivity = (FollowActivity) this.target;
                Intrinsics.checkNotNullParameter(followActivity, "this$0");
                followActivity.finish();
                return;
            case 6:
                MySandCreationActivity creationActivity = (MySandCreationActivity) this.target;
                // Nothing is deleted on this click. DeleteConfirmListener on the yes button does
                // it, and no gets DialogNoOpListener.
                MaterialAlertDialogBuilder deleteDialogBuilder = new MaterialAlertDialogBuilder(creationActivity);
                deleteDialogBuilder.setMessage(R.string.delete_all_art);
                deleteDialogBuilder.setNegativeButton(R.string.no, DialogNoOpListener.NO_OP_CANCEL);
                deleteDialogBuilder.setPositiveButton(R.string.yes, new DeleteConfirmListener(creationActivity, 0));
                deleteDialogBuilder.show();
                return;
            case 7:
                PhotoPreviewActivity previewActivity = (PhotoPreviewActivity) this.target;
                BasePopupView uploadDialog = new UploadWorkDialog(previewActivity, new PhotoNickNameFunction(previewActivity));
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
                // Caps the width at 90 percent of the app width, multiplying before the integer
                // division: 1080 gives 97200 / 100 = 972.
                popupInfo.maxWidth = XPopupUtils.getAppWidth(previewActivity) * 90 / 100;
                // The PopupInfo is attached before show(), so the width cap and the outside-tap
                // setting apply from the first display.
                uploadDialog.popupInfo = popupInfo;
                uploadDialog.show();
                return;
            case 8:
                TutorialDetailActivity tutorialDetailActivity = (TutorialDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(tutorialDetailActivity, "this$0");
                tutorialDetailActivity.finish();
                return;
            case 9:
                WorksManageActivity manageActivity = (WorksManageActivity) this.target;
                Intrinsics.checkNotNullParameter(manageActivity, "this$0");
                return;
            case 10:
                BaseFragment profileFragment = (ProfileFragment) this.target;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // If the fragment has no host activity or that activity has no context, the click
                // does nothing and reports nothing.
                BaseActivity hostActivity = profileFragment.getBaseActivity();
                if (hostActivity != null) {
                    Context context = hostActivity.getContext();
                    if (context != null) {
                        // Passes 1, while SwitchClickListener case 9 opens the same screen with 0.
                        FollowActivity.start(context, 1);
                    }
                }

                return;

            case 11:
                CheckedTextView checkedView = (CheckedTextView) this.target;
                // Flips the checked state of the view held in target, which need not be the
                // clicked view v.
                checkedView.toggle();
                return;
            case 12:
                TutorialDrawDialog tutorialDialog = (TutorialDrawDialog) this.target;
                Intrinsics.checkNotNullParameter(tutorialDialog, "this$0");
                TutorialSvgView svgView = tutorialDialog.svgView;
                if (svgView != null) {
                    // A running animation is stopped by clearing enabled and removing the queued
                    // animationRunnable. A stopped one is restarted by setting enabled and posting
                    // the runnable 1000 ms later. The button then shows the label for the new
                    // state.
                    boolean enabled = svgView.enabled;
                    View pauseButton;
                    String label;
                    if (enabled) {
                        if (enabled) {
                            svgView.enabled = false;
                            Handler handler = svgView.handler;
                            Runnable runnable = svgView.animationRunnable;
                            // removeCallbacks only drops posts that have not run yet, so a
                            // runnable already executing still finishes its step.
                            handler.removeCallbacks(runnable);
                        }

                        pauseButton = tutorialDialog.findViewById(R.id.btnPause);
                        label = "播放";
                    } else {
                        if (!enabled) {
                            svgView.enabled = true;
                            // currentPathIndex is left as is here, while SwitchClickListener case
                            // 11 resets it to 0 before posting.
                            svgView.handler.postDelayed(svgView.animationRunnable, 1000L);
                        }

                        pauseButton = tutorialDialog.findViewById(R.id.btnPause);
                        label = "暂停";
                    }

                    ((TextView) pauseButton).setText(label);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("svgView");
                    throw null;
                }
            case 13:
                SandBoxActivity sandBoxActivity = (SandBoxActivity) this.target;
                Intrinsics.checkNotNullParameter(sandBoxActivity, "this$0");
                // mode is set before the engine call; with colorIndex 2 the array sent is {108,
                // 31}.
                sandBoxActivity.mode = 29;
                // Pass the selected mode to the native drawing engine
                Drawing.sendarray(new short[]{108, (short) (sandBoxActivity.colorIndex + 29)}, (short) 2);
                SandBoxBinding sandBoxBinding = sandBoxActivity.binding;
                if (sandBoxBinding != null) {
                    // The sand and eraser cards get their normal icons and the share card its
                    // pressed one. binding is read again before each card, and a null at any step
                    // throws.
                    sandBoxBinding.sandCard.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.sand_normal, 0, 0);
                    sandBoxBinding = sandBoxActivity.binding;
                    if (sandBoxBinding != null) {
                        sandBoxBinding.eraserCard.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.eraser_normal, 0, 0);
                        sandBoxBinding = sandBoxActivity.binding;
                        if (sandBoxBinding != null) {
                            sandBoxBinding.shareCard.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.sanddraw_press, 0, 0);
                            return;
                        }
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 14:
                FiltrateStickerView stickerView = (FiltrateStickerView) this.target;
                Intrinsics.checkNotNullParameter(stickerView, "this$0");
                // Calls the view's onDismissRequest; when it is unset, the exception names
                // removeCallback rather than the field.
                Function0<Unit> removeCallback = stickerView.onDismissRequest;
                if (removeCallback != null) {
                    removeCallback.invoke();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("removeCallback");
                    throw null;
                }

            case 15:
                TutorialFilterPopup filterPopup = (TutorialFilterPopup) this.target;
                Intrinsics.checkNotNullParameter(filterPopup, "this$0");
                Function2 selectCallback = filterPopup.selectCallback;
                if (selectCallback != null) {
                    // Both arguments are empty strings here, not values read from the popup.
                    selectCallback.invoke("", "");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("callback");
                    throw null;
                }

            default:
                PullReverseRecyclerView pullView = (PullReverseRecyclerView) this.target;
                Intrinsics.checkNotNullParameter(pullView, "this$0");
                // autoRefresh runs only when a refreshListener is set, so without one the click
                // has no effect.
                if (pullView.refreshListener != null) {
                    pullView.autoRefresh();
                }
                return;
        }

    }
}
