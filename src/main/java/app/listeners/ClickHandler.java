/*
 * Serves as one click listener whose kind picks among several screen actions. The constructor
 * stores target and data, and onClick casts both to the types that branch expects. The branches
 * open a user's page from a rank entry, open an ad's download link, or step through tutorial
 * drawing paths and update the step buttons. Others open a topic work, handle the avatar
 * permissions, open a photo preview, or pass a tip to a dialog's callback. A target or data of the
 * wrong type for its kind throws ClassCastException at click time.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.fendano.callbacks.DrawOnSandDialogCallbacks;
import app.binding.TutorialBinding;
import app.permission.PermissionUtils;
import app.util2.PermissionRequester;
import app.works.WorksFragment3;

import com.jaltevo.guess.ui.GuessRankActivity;
import com.jaltevo.fendano.tuya.bean.AiTipBean;
import com.jaltevo.fendano.tuya.bean.AppAds;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.RankBean;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.fendano.tuya.ui.PhotoPreviewActivity;
import com.jaltevo.fendano.tuya.ui.TopicDetailActivity;
import com.jaltevo.fendano.tuya.ui.TutorialDetailActivity;
import com.jaltevo.fendano.tuya.ui.UserCenterActivity;
import com.jaltevo.fendano.tuya.ui.UserInfoActivity;
import com.jaltevo.fendano.tuya.widget.AiTipDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Branch selector from 0 to 6; any other value, negative ones included, runs the tip-dialog
     * branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Per-branch payload: a rank entry, ad, path list, work, permission array or tip; branches 0
     * and 6 handle a null payload.
     */
    public final Object data;
    
    public ClickHandler(Object target, Object data, int type) {
        this.kind = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view){
        switch (kind){
            case 0: // rank
                String userId = null;
                GuessRankActivity activity = (GuessRankActivity) this.target;
                RankBean rankBean = (RankBean) this.data;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null rank entry still opens the user center, with a null user id.
                UserCenterActivity.Companion.startActivity(activity.getContext(), rankBean != null ? rankBean.getUserId() : userId);
                return;
            case 1: // ad download link
                DrawOnSandActivity drawOnSandActivity = (DrawOnSandActivity) this.target;
                AppAds slotBean= (AppAds) this.data;

                // Throws NullPointerException for a null target before the ad is read.
                Objects.requireNonNull(drawOnSandActivity);

                String downloadUrl = slotBean.getDownloadUrl();
                // A null or empty download URL makes the click do nothing; otherwise a VIEW intent
                // lets the system pick an app for the link.
                if (!TextUtils.isEmpty((CharSequence) downloadUrl)) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(downloadUrl));
                    drawOnSandActivity.startActivity(intent);
                }

                return;
            case 2: // measter painting
                MagicDrawActivity drawActivity = (MagicDrawActivity) this.target;
                List pathList = (List) this.data;
                // Advances one path first; both buttons are then recomputed from the new index.
                drawActivity.tutorialSvgView.nextPath();
                // Prev shows at every index except 0.
                drawActivity.copyPrevButton.setVisibility(drawActivity.tutorialSvgView.getCurrentPathIndex() != 0 ? View.VISIBLE : View.GONE);
                // Next hides when the index equals the path count. With 3 paths, reaching index 3
                // hides it, while at index 1 or 2 both buttons show.
                drawActivity.copyNextButton.setVisibility(drawActivity.tutorialSvgView.getCurrentPathIndex() == pathList.size() ? View.GONE : View.VISIBLE);
                return;
            case 3: // topic work
                TopicDetailActivity.WorkAdapter work = (TopicDetailActivity.WorkAdapter) this.target;
                AppWork appWork = (AppWork) this.data;
                Intrinsics.checkNotNullParameter(work, "this$0");
                // Delegates entirely to the adapter's openWork with the clicked work.
                work.openWork(appWork);
                return;
            case 4: // tutorial detailActivity
                // 0/1 flag recording whether the effect image is visible at the moment of the
                // click.
                int effectVisible = 0;
                TutorialDetailActivity detailActivity = (TutorialDetailActivity) this.target;
                List pathData = (List) this.data;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                Intrinsics.checkNotNullParameter(pathData, "$pathList");
                TutorialBinding binding = detailActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                View currentView = binding.icon;
                Intrinsics.checkNotNullExpressionValue(currentView, "binding.tutorialEffectImage");
                // A visible effect image selects the swap mode, in which this click does not
                // advance the path.
                if (currentView.getVisibility() == View.VISIBLE) {
                    effectVisible = 1;
                }

                if (effectVisible != 0) {
                    binding = detailActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    currentView = binding.icon;
                    Intrinsics.checkNotNullExpressionValue(currentView, "binding.tutorialEffectImage");
                    // Hides the effect image and shows the drawing view without touching the path
                    // index or the step buttons.
                    currentView.setVisibility(View.GONE);
                    binding = detailActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    currentView = binding.tutorialView;
                    Intrinsics.checkNotNullExpressionValue(currentView, "binding.tutorialSvgView");
                    currentView.setVisibility(View.VISIBLE);
                } else {
                    binding = detailActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    // Advances first; the four visibilities below are all computed from the new
                    // index.
                    binding.tutorialView.nextPath();
                    binding = detailActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    currentView = binding.icon;
                    Intrinsics.checkNotNullExpressionValue(currentView, "binding.tutorialEffectImage");
                    boolean condition;
                    int visibility;
                    // The effect image shows only at the last index, size minus one, and the
                    // drawing view is hidden there by the reverse check below. With 4 paths,
                    // reaching index 3 shows the effect image. The following click only swaps back
                    // to the drawing view. The click after that advances to index 4, where the
                    // effect image stays hidden and next hides.
                    if (binding.tutorialView.getCurrentPathIndex() == pathData.size() - 1) {
                        condition = true;
                    } else {
                        condition = false;
                    }

                    if (condition) {
                        visibility = View.VISIBLE;
                    } else {
                        visibility = View.GONE;
                    }

                    currentView.setVisibility(visibility);
                    binding = detailActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    currentView = binding.tutorialView;
                    Intrinsics.checkNotNullExpressionValue(currentView, "binding.tutorialSvgView");
                    if (binding.tutorialView.getCurrentPathIndex() != pathData.size() - 1) {
                        condition = true;
                    } else {
                        condition = false;
                    }

                    if (condition) {
                        visibility = View.VISIBLE;
                    } else {
                        visibility = View.GONE;
                    }

                    currentView.setVisibility(visibility);
                    binding = detailActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    currentView = binding.imageRight;
                    Intrinsics.checkNotNullExpressionValue(currentView, "binding.prev");
                    // imageRight (prev) shows at every index except 0.
                    if (binding.tutorialView.getCurrentPathIndex() != 0) {
                        condition = true;
                    } else {
                        condition = false;
                    }

                    if (condition) {
                        visibility = View.VISIBLE;
                    } else {
                        visibility = View.GONE;
                    }

                    currentView.setVisibility(visibility);
                    binding = detailActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    currentView = binding.imageLeft;
                    Intrinsics.checkNotNullExpressionValue(currentView, "binding.next");
                    // imageLeft (next) hides only when the index equals pathData.size(), one past the
                    // index that shows the effect image.
                    if (binding.tutorialView.getCurrentPathIndex() != pathData.size()) {
                        condition = true;
                    } else {
                        condition = false;
                    }

                    if (condition) {
                        visibility = View.VISIBLE;
                    } else {
                        visibility = View.GONE;
                    }

                    currentView.setVisibility(visibility);
                }
                return;
            case 5: // user head img
                UserInfoActivity infoActivity = (UserInfoActivity) this.target;
                String[] permissionsRequest = (String[]) this.data;
                Intrinsics.checkNotNullParameter(infoActivity, "this$0");
                Intrinsics.checkNotNullParameter(permissionsRequest, "$permissionsRequest");
                // Arrays.copyOf passes a copy of the permission array. When hasPermissions reports
                // false, a dialog explains the request. Its confirm button is handled by
                // DialogClickListener with kind 2, and cancel by a shared callback.
                if (!PermissionUtils.INSTANCE.hasPermissions(infoActivity, Arrays.copyOf(permissionsRequest, permissionsRequest.length))) {
                    (new AlertDialog.Builder(infoActivity)).setTitle((CharSequence)"相机和存储权限请求").setMessage((CharSequence)"我们需要相机和存储权限来设置头像。").setPositiveButton((CharSequence)"确认", (DialogInterface.OnClickListener)(new DialogClickListener(infoActivity, 2))).setNegativeButton((CharSequence)"取消", (DialogInterface.OnClickListener) DrawOnSandDialogCallbacks.USER_INFO_CALLBACK).show();
                } else {
                    // When hasPermissions reports true, control goes straight to
                    // PermissionRequester with the tag "Photo".
                    PermissionRequester.requestImagePermissions(infoActivity, "Photo");
                }
                return;
            case 6: //PhotoPreviewActivity
                String workUrl = null;
                WorksFragment3 workActivity = (WorksFragment3) this.target;
                AppWork previewWork = (AppWork) this.data;
                Intrinsics.checkNotNullParameter(workActivity, "this$0");
                // Sends the work's URL as the "ImagePath" extra, or null when the work is null.
                Intent previewIntent = new Intent(workActivity.getContext(), PhotoPreviewActivity.class);
                previewIntent.putExtra("ImagePath", previewWork != null ? previewWork.getUrl() : workUrl);
                workActivity.startActivity(previewIntent);
                return;
            default: //AiTipDialog
                AiTipDialog tipDialog = (AiTipDialog) this.target;
                AiTipBean tipBean = (AiTipBean) this.data;
                Intrinsics.checkNotNullParameter(tipDialog, "this$0");
                // The callback receives the tip before dismiss is called, so it runs while the
                // dialog is still showing.
                tipDialog.getCallback().invoke(tipBean);
                tipDialog.dismiss();
        }
    }
}
