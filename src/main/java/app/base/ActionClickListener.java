/*
 * Routes taps from many unrelated screens and dialogs through one View.OnClickListener. Each
 * instance pairs a target object with an integer actionId, and onClick switches on that id, casts
 * target to the type the branch expects and runs that screen's action. Ids 0 to 16 each have a
 * branch, and every other id, negatives included, falls to the upload dialog branch. Pairing id
 * and target is the caller's duty, since a target of the wrong type makes the cast throw
 * ClassCastException at click time. The listener holds no state besides its two final fields, so
 * one instance can stay attached to a view for every click.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.fendano.callbacks.DialogNoOpListener;
import app.fendano.callbacks.PermissionDialogListener;

import com.isseiaoki.simplecropview.CropImageView;
import com.jaltevo.onedraw.OneDrawActivity;
import com.jaltevo.onedraw.OneDrawHomeActivity;
import com.jaltevo.onedraw.view.GameCanvasView;
import com.jaltevo.puzzle.PuzzleRankActivity;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;
import com.jaltevo.fendano.tuya.ui.CircleCropActivity;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.LoginActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.fendano.tuya.ui.PhotoPreviewActivity;
import com.jaltevo.fendano.tuya.ui.PolicyActivity;
import com.jaltevo.fendano.tuya.ui.SettingActivity;
import com.jaltevo.fendano.tuya.ui.UserCenterActivity;
import com.jaltevo.fendano.tuya.ui.UserInfoActivity;
import com.jaltevo.fendano.tuya.ui.WorksDetailActivity;
import com.jaltevo.fendano.tuya.widget.AnswerCorrectDialog;
import com.jaltevo.fendano.tuya.widget.RewardGetDialog;
import com.jaltevo.fendano.tuya.widget.TutorialDrawDialog;
import com.jaltevo.widget.dialog.UploadWorkDialog;

import java.util.ArrayList;
import java.util.Objects;

import app.works.GuessFragment;
import app.works.ProfileFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click listener; {@code actionId} selects which action runs on {@code target}.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; it is fixed at construction, so a listener runs the same
     * action on every tap.
     */
    public final int actionId;
    /**
     * Object the chosen branch acts on; its runtime type has to match the cast in that branch, and
     * a null target fails in every branch of this class.
     */
    public final Object target;

    /**
     * Arguments come target first, then actionId, the reverse of the field order.
     */
    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * Reads actionId once into a local and dispatches; every branch returns straight away, so one
     * tap runs one action, and the view argument is never read.
     */
    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        switch (actionId) {
            case 0: {
                BaseActivity baseActivity = (BaseActivity) this.target;
                // Kotlin's checkNotNullParameter throws if the target is null, so a null target
                // fails here before any work is done.
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                // A package: URI naming this app makes the settings screen open on this app's own
                // details page; finish() then closes the current activity behind it.
                Uri parse = Uri.parse("package:" + baseActivity.getPackageName());
                baseActivity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", parse));
                baseActivity.finish();
                return;
            }
            case 1: {
                OneDrawActivity oneDrawActivity = (OneDrawActivity) this.target;
                Intrinsics.checkNotNullParameter(oneDrawActivity, "this$0");
                GameCanvasView gameCanvasView = oneDrawActivity.gameCanvasView;
                // throwUninitializedPropertyAccessException always throws; the throw null after it
                // only ends the branch so that Java's flow rules treat gameCanvasView as non-null
                // below.
                if (gameCanvasView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gameCanvasView");
                    throw null;
                }
                // Clearing both collections drops the drawn path, invalidate() asks for a redraw,
                // and loadLevel is given the same currentLevel, so the tap restarts the level
                // instead of moving to another.
                gameCanvasView.completedEdges.clear();
                gameCanvasView.previousVertices.clear();
                gameCanvasView.invalidate();
                oneDrawActivity.loadLevel(oneDrawActivity.currentLevel);
                return;
            }
            case 2: {
                PuzzleRankActivity puzzleRankActivity = (PuzzleRankActivity) this.target;
                Intrinsics.checkNotNullParameter(puzzleRankActivity, "this$0");
                puzzleRankActivity.finish();
                return;
            }
            case 3: {
                CircleCropActivity circleCropActivity = (CircleCropActivity) this.target;
                // The square button gets the selected background and white text, while the circle
                // and other buttons get the plain background and font_color; ClickActionListener
                // case 4 does the mirror image for the circle.
                circleCropActivity.squareButton.setBackgroundResource(R.drawable.select_crop_back);
                circleCropActivity.squareButton.setTextColor(Color.parseColor("#ffffff"));
                circleCropActivity.circleButton.setBackgroundResource(R.drawable.crop_back);
                circleCropActivity.circleButton.setTextColor(circleCropActivity.getResources().getColor(R.color.font_color));
                circleCropActivity.otherButton.setBackgroundResource(R.drawable.crop_back);
                circleCropActivity.otherButton.setTextColor(circleCropActivity.getResources().getColor(R.color.font_color));
                // The buttons are restyled first, then cropImageView switches its crop frame to
                // SQUARE.
                circleCropActivity.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                return;
            }
            case 4: {
                DrawOnSandActivity drawOnSandActivity = (DrawOnSandActivity) this.target;
                Objects.requireNonNull(drawOnSandActivity);
                // From Android 13 (TIRAMISU) the media read permissions for images and video are
                // requested; older versions request WRITE_EXTERNAL_STORAGE instead.
                String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? new String[]{"android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_VIDEO"}
                        : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                // The positive button hands the chosen permission array to
                // PermissionDialogListener with id 0; the negative button uses the shared
                // DialogNoOpListener.NO_OP_CANCEL.
                new AlertDialog.Builder(drawOnSandActivity).setTitle("\u5b58\u50a8\u6743\u9650\u8bf7\u6c42")
                        .setMessage("\u6211\u4eec\u9700\u8981\u5b58\u50a8\u6743\u9650\u6765\u4fdd\u5b58\u6587\u4ef6\u3002")
                        .setPositiveButton("\u786e\u8ba4", new PermissionDialogListener(drawOnSandActivity, permissions, 0))
                        .setNegativeButton("\u53d6\u6d88", DialogNoOpListener.NO_OP_CANCEL).show();
                // show() does not wait for the user, so this check runs at once: saveImage happens
                // on this tap only when checkStoragePermission already returns true, whatever the
                // user later picks in the dialog.
                if (androidx.activity.ShareHelper.checkStoragePermission(drawOnSandActivity)) {
                    drawOnSandActivity.saveImage();
                }
                return;
            }
            case 5: {
                LoginActivity loginActivity = (LoginActivity) this.target;
                Objects.requireNonNull(loginActivity);
                // Opens PolicyActivity on top; unlike case 0, the login screen is not finished.
                loginActivity.startActivity(new Intent(loginActivity, PolicyActivity.class));
                return;
            }
            case 6: {
                ((MagicDrawActivity) this.target).templateTipContainer.setVisibility(View.GONE);
                return;
            }
            case 7: {
                PhotoPreviewActivity photoPreviewActivity = (PhotoPreviewActivity) this.target;
                // checked is only read here, never flipped; it decides whether imagePath is
                // removed from or added to selectionManager.
                if (photoPreviewActivity.checked) {
                    photoPreviewActivity.selectionManager.deselect(photoPreviewActivity.imagePath);
                    return;
                } else {
                    photoPreviewActivity.selectionManager.select(photoPreviewActivity.imagePath);
                    return;
                }
            }
            case 8: {
                PolicyActivity policyActivity = (PolicyActivity) this.target;
                policyActivity.finish();
                return;
            }
            case 9: {
                SettingActivity settingActivity = (SettingActivity) this.target;
                settingActivity.finish();
                return;
            }
            case 10: {
                UserInfoActivity userInfoActivity = (UserInfoActivity) this.target;
                Intrinsics.checkNotNullParameter(userInfoActivity, "this$0");
                userInfoActivity.finish();
                return;
            }
            case 11: {
                WorksDetailActivity worksDetailActivity = (WorksDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(worksDetailActivity, "this$0");
                // The author's uid is read through work, which may be null; in that case authorUid
                // stays null and null is passed on to the companion's startActivity unchanged.
                UserCenterActivity.Companion userCenterCompanion = UserCenterActivity.Companion;
                Context context = worksDetailActivity.getContext();
                AppWork appWork = worksDetailActivity.work;
                String authorUid = null;
                if (appWork != null) {
                    authorUid = appWork.getAuthorUid();
                }
                userCenterCompanion.startActivity(context, authorUid);
                return;
            }
            case 12: {
                GuessFragment guessFragment = (GuessFragment) this.target;
                Intrinsics.checkNotNullParameter(guessFragment, "this$0");
                // The fragment's base activity serves as the Intent's context, while the start
                // itself goes through the fragment.
                guessFragment.startActivity(new Intent(guessFragment.getBaseActivity(), OneDrawHomeActivity.class));
                return;
            }
            case 13: {
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                profileFragment.startActivity(new Intent(profileFragment.getBaseActivity(), UserInfoActivity.class));
                return;
            }
            case 14: {
                AnswerCorrectDialog answerCorrectDialog = (AnswerCorrectDialog) this.target;
                Intrinsics.checkNotNullParameter(answerCorrectDialog, "this$0");
                // dismiss() runs before the confirm callback, in that order.
                answerCorrectDialog.dismiss();
                answerCorrectDialog.removeCallback.invoke();
                return;
            }
            case 15: {
                RewardGetDialog rewardGetDialog = (RewardGetDialog) this.target;
                Intrinsics.checkNotNullParameter(rewardGetDialog, "this$0");
                // Only dismisses; unlike ClickActionListener case 15, no callback runs afterwards.
                rewardGetDialog.dismiss();
                return;
            }
            case 16: {
                TutorialDrawDialog tutorialDrawDialog = (TutorialDrawDialog) this.target;
                Intrinsics.checkNotNullParameter(tutorialDrawDialog, "this$0");
                tutorialDrawDialog.dismiss();
                return;
            }
            default: {
                // Reached for every actionId not matched above, so any id outside 0 to 16 needs an
                // UploadWorkDialog target.
                UploadWorkDialog uploadWorkDialog = (UploadWorkDialog) this.target;
                Intrinsics.checkNotNullParameter(uploadWorkDialog, "this$0");
                EditText contentEdit = uploadWorkDialog.contentEdit;
                // String.valueOf on a null Editable yields the text "null": if contentEdit is
                // null, content becomes the four letters n, u, l, l, and the same holds for
                // nickName below.
                String content = String.valueOf(contentEdit != null ? contentEdit.getText() : null);
                EditText nickNameEdit = uploadWorkDialog.nickNameEdit;
                String nickName = String.valueOf(nickNameEdit != null ? nickNameEdit.getText() : null);
                Context context = uploadWorkDialog.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The nickname is stored under nick_name with apply(), which writes to disk in the
                // background, and is copied into TuyaApplication.currentUser when one is set; both
                // happen before the callback runs, so they remain even when it returns false.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("nick_name", nickName).apply();
                UserInfoBean userInfoBean = TuyaApplication.currentUser;
                if (userInfoBean != null) {
                    userInfoBean.setNickName(nickName);
                }
                // Only a true result clears focus from both fields and calls dismiss(). On false the
                // dialog is left as it is.
                if (uploadWorkDialog.callback.invoke(nickName, content).booleanValue()) {
                    // The fields are read again from the dialog instead of reusing the values
                    // above, and a null field is simply skipped.
                    EditText contentEditToClear = uploadWorkDialog.contentEdit;
                    if (contentEditToClear != null) {
                        contentEditToClear.clearFocus();
                    }
                    EditText nickNameEditToClear = uploadWorkDialog.nickNameEdit;
                    if (nickNameEditToClear != null) {
                        nickNameEditToClear.clearFocus();
                    }
                    uploadWorkDialog.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
