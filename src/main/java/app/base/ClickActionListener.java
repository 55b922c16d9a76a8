/*
 * Dispatches clicks for another set of screens, dialogs and widgets through one
 * View.OnClickListener, keyed the same way as ActionClickListener: onClick switches on actionId,
 * casts target to the type that branch expects and performs one action. Ids 0 to 18 have their own
 * branches, and every other id falls to the pull-to-refresh branch. Id 0 checks for a null target
 * and then does nothing, and id 10 passes its target on as it is, while the other branches reject
 * null. A target whose type does not suit its id throws ClassCastException on the first tap.
 */
package app.base;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.util.XPopupUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.jaltevo.guess.ui.GuessGameActivity;
import com.jaltevo.guess.ui.GuessHomeActivity;
import com.jaltevo.onedraw.OneDrawActivity;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.CommentBean;
import com.jaltevo.fendano.tuya.ui.CircleCropActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.fendano.tuya.ui.PhotoPreviewActivity;
import com.jaltevo.fendano.tuya.ui.UserCenterActivity;
import com.jaltevo.fendano.tuya.ui.UserInfoActivity;
import com.jaltevo.fendano.tuya.ui.WebUIActivity;
import com.jaltevo.fendano.tuya.ui.WorksDetailActivity;
import com.jaltevo.fendano.tuya.widget.BottomShareDialog;
import com.jaltevo.fendano.tuya.widget.ImageDetailDialog;
import com.jaltevo.fendano.tuya.widget.RewardGetDialog;
import com.jaltevo.fendano.tuya.widget.SelectSandDialog;
import com.jaltevo.fendano.tuya.widget.TutorialDrawDialog;
import com.jaltevo.simulate.Drawing;
import com.jaltevo.simulate.SandBoxActivity;
import com.jaltevo.widget.filtrate.FiltrateGroup;
import com.jaltevo.widget.pulltorefresh.PullRecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import app.works.GuessFragment;
import app.works.ProfileFragment;
import app.binding.SandBoxBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import bus.EventBus2;

/**
 * Shared click listener; {@code actionId} selects which action runs on {@code target}.
 */
public final class ClickActionListener implements View.OnClickListener {

    /**
     * Fixed per instance; selects the branch onClick runs.
     */
    public final int actionId;
    /**
     * Cast per branch, so it may be a Kotlin Function0, a CommentBean, or a screen, dialog or
     * view, depending on actionId.
     */
    public final Object target;

    /**
     * Arguments come target first, then actionId, the reverse of the field order.
     */
    public ClickActionListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * Each branch ends in return, so one tap runs one action; the clicked view is not used.
     */
    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        switch (actionId) {
            case 0: {
                // A null target makes the tap a no-op; otherwise invoke() runs the stored callback
                // with no arguments.
                Function0 function0 = (Function0) this.target;
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            }
            case 1: {
                GuessGameActivity guessGameActivity = (GuessGameActivity) this.target;
                Intrinsics.checkNotNullParameter(guessGameActivity, "this$0");
                guessGameActivity.finish();
                return;
            }
            case 2: {
                GuessHomeActivity guessHomeActivity = (GuessHomeActivity) this.target;
                Intrinsics.checkNotNullParameter(guessHomeActivity, "this$0");
                // Opens the game screen on top of the home screen, which is not finished.
                Intent intent = new Intent(guessHomeActivity, GuessGameActivity.class);
                guessHomeActivity.startActivity(intent);
                return;
            }
            case 3: {
                OneDrawActivity oneDrawActivity = (OneDrawActivity) this.target;
                Intrinsics.checkNotNullParameter(oneDrawActivity, "this$0");
                // saveImage runs only when checkStoragePermission returns true; when it is false
                // this branch does nothing more.
                if (androidx.activity.ShareHelper.checkStoragePermission(oneDrawActivity)) {
                    oneDrawActivity.saveImage();
                    return;
                }
                return;
            }
            case 4: {
                CircleCropActivity circleCropActivity = (CircleCropActivity) this.target;
                // The circle button is marked as selected with white text, while the square and
                // other buttons are reset to the plain background and font_color.
                circleCropActivity.squareButton.setBackgroundResource(R.drawable.crop_back);
                circleCropActivity.squareButton.setTextColor(circleCropActivity.getResources().getColor(R.color.font_color));
                circleCropActivity.circleButton.setBackgroundResource(R.drawable.select_crop_back);
                circleCropActivity.circleButton.setTextColor(Color.parseColor("#ffffff"));
                circleCropActivity.otherButton.setBackgroundResource(R.drawable.crop_back);
                circleCropActivity.otherButton.setTextColor(circleCropActivity.getResources().getColor(R.color.font_color));
                circleCropActivity.cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                return;
            }
            case 5: {
                MagicDrawActivity magicDrawActivity = (MagicDrawActivity) this.target;
                // An open menu is collapsed and a hidden one is shown with
                // the down arrow.
                if (magicDrawActivity.findViewById(R.id.groupMenu).getVisibility() == View.VISIBLE) {
                    magicDrawActivity.collapseMenu();
                } else {
                    magicDrawActivity.toggleButton.setImageResource(R.mipmap.arrow_down);
                    magicDrawActivity.findViewById(R.id.groupMenu).setVisibility(View.VISIBLE);
                }
                return;
            }
            case 6: {
                PhotoPreviewActivity photoPreviewActivity = (PhotoPreviewActivity) this.target;
                Objects.requireNonNull(photoPreviewActivity);
                // Same gate as case 3: the image is saved only when the storage check passes.
                if (androidx.activity.ShareHelper.checkStoragePermission(photoPreviewActivity)) {
                    photoPreviewActivity.saveImage();
                    return;
                }
                return;
            }
            case 7: {
                UserCenterActivity userCenterActivity = (UserCenterActivity) this.target;
                Intrinsics.checkNotNullParameter(userCenterActivity, "this$0");
                userCenterActivity.finish();
                return;
            }
            case 8: {
                UserInfoActivity userInfoActivity = (UserInfoActivity) this.target;
                Intrinsics.checkNotNullParameter(userInfoActivity, "this$0");
                // Hands the edit to the view model's submit(); the activity stays open.
                userInfoActivity.getViewModel().submit();
                return;
            }
            case 9: {
                WorksDetailActivity worksDetailActivity = (WorksDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(worksDetailActivity, "this$0");
                UserCenterActivity.Companion userCenterCompanion = UserCenterActivity.Companion;
                Context context = worksDetailActivity.getContext();
                AppWork appWork = worksDetailActivity.work;
                // A null work gives a null author uid, which is passed on unchanged.
                userCenterCompanion.startActivity(context, appWork == null ? null : appWork.getAuthorUid());
                return;
            }
            case 10: {
                CommentBean commentBean = (CommentBean) this.target;
                // Posts the tapped comment to the EVENT_FOCUS_SEND_COMMENT channel of the comment
                // bus; a null target is posted as null.
                EventBus2.EventBusChannels.CommentEventBus.channel("EVENT_FOCUS_SEND_COMMENT").postValue(commentBean);
                return;
            }
            case 11: {
                GuessFragment guessFragment = (GuessFragment) this.target;
                Intrinsics.checkNotNullParameter(guessFragment, "this$0");
                Context context = guessFragment.getContext();
                // Fails at once if the fragment has no context, before any preference is written.
                Intrinsics.checkNotNullParameter(context, "context");
                // PLAYED_WATER_SORT is set to true before the page opens, so the flag is already
                // recorded if the start below throws.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("PLAYED_WATER_SORT", true).apply();
                Context activity = guessFragment.getBaseActivity();
                Intent intent = new Intent(activity, WebUIActivity.class);
                // The url extra is the relative path watersort/index.html, not a full address.
                intent.putExtra("url", "watersort/index.html");
                // The flag lets the start go
                // through the context returned by getBaseActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
            }
            case 12: {
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                BaseActivity activity = profileFragment.getBaseActivity();
                profileFragment.startActivity(new Intent(activity, UserInfoActivity.class));
                return;
            }
            case 13: {
                BottomShareDialog bottomShareDialog = (BottomShareDialog) this.target;
                Intrinsics.checkNotNullParameter(bottomShareDialog, "this$0");
                bottomShareDialog.dismiss();
                return;
            }
            case 14: {
                ImageDetailDialog imageDetailDialog = (ImageDetailDialog) this.target;
                Intrinsics.checkNotNullParameter(imageDetailDialog, "this$0");
                imageDetailDialog.dismiss();
                return;
            }
            case 15: {
                RewardGetDialog rewardGetDialog = (RewardGetDialog) this.target;
                Intrinsics.checkNotNullParameter(rewardGetDialog, "this$0");
                rewardGetDialog.dismiss();
                // dismiss() runs before the callback, in that order.
                rewardGetDialog.callback.invoke(0);
                return;
            }
            case 16: {
                TutorialDrawDialog tutorialDrawDialog = (TutorialDrawDialog) this.target;
                Intrinsics.checkNotNullParameter(tutorialDrawDialog, "this$0");
                Context context = tutorialDrawDialog.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext()");
                String svgUrl = tutorialDrawDialog.svgUrl;
                String imageUrl = tutorialDrawDialog.imageUrl;
                BasePopupView popupView = new SelectSandDialog(context, -1, svgUrl, imageUrl);
                tutorialDrawDialog.getContext();
                // The popup cannot be closed by touching outside it, and its maximum height is the
                // app height that XPopupUtils reports for the dialog's context; this branch does
                // not dismiss the tutorial dialog itself.
                PopupInfo popupConfig = new PopupInfo();
                popupConfig.isDismissOnTouchOutside = Boolean.FALSE;
                popupConfig.offsetY = 22;
                popupConfig.maxHeight = XPopupUtils.getAppHeight(tutorialDrawDialog.getContext());
                if (!(popupView instanceof CenterPopupView) && !(popupView instanceof BottomPopupView)
                        && !(popupView instanceof AttachPopupView) && !(popupView instanceof ImageViewerPopupView)) {
                    boolean isPositionPopup = popupView instanceof PositionPopupView;
                }
                // The config is assigned before show() is called on the popup.
                popupView.popupInfo = popupConfig;
                popupView.show();
                return;
            }
            case 17: {
                SandBoxActivity sandBoxActivity = (SandBoxActivity) this.target;
                Intrinsics.checkNotNullParameter(sandBoxActivity, "this$0");
                // mode is set to 0 and the two-value array {108, 0} goes to Drawing.sendarray with
                // count 2 before any icon changes; then the sand and draw cards get their normal
                // images and the eraser card its pressed image.
                sandBoxActivity.mode = 0;
                Drawing.sendarray(new short[]{108, 0}, (short) 2);
                // binding is read and checked before each of its three uses; if it is unset, the
                // first check throws after mode and sendarray have already run.
                SandBoxBinding bindingForSand = sandBoxActivity.binding;
                if (bindingForSand == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                bindingForSand.sandCard.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.sand_normal, 0, 0);
                SandBoxBinding bindingForDraw = sandBoxActivity.binding;
                if (bindingForDraw == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                bindingForDraw.shareCard.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.sanddraw_normal, 0, 0);
                SandBoxBinding bindingForEraser = sandBoxActivity.binding;
                if (bindingForEraser != null) {
                    bindingForEraser.eraserCard.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.eraser_press, 0, 0);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 18: {
                FiltrateGroup filtrateGroup = (FiltrateGroup) this.target;
                Intrinsics.checkNotNullParameter(filtrateGroup, "this$0");
                return;
            }
            default: {
                PullRecyclerView pullRecyclerView = (PullRecyclerView) this.target;
                Intrinsics.checkNotNullParameter(pullRecyclerView, "this$0");
                // autoRefresh runs only when a refresh listener is set; without one the tap does
                // nothing.
                if (pullRecyclerView.refreshListener != null) {
                    pullRecyclerView.autoRefresh();
                    return;
                }
                return;
            }
        }
    }
}
