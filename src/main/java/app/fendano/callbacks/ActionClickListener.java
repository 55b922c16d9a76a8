/*
 * Handles taps for three kinds of views, chosen by the int kind given at construction. Kind 0
 * likes a work on the topic detail screen, kind 1 opens a tutorial card or asks to unlock it, and
 * every other kind shares a work from the works list. The three Object fields carry different
 * types per kind, and onClick casts them back, so a caller must pass the types the chosen branch
 * expects or the cast throws ClassCastException. Sharing first checks storage or media
 * permissions, then picks between the plain share and the video dialog.
 */
package app.fendano.callbacks;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppTutorial;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.LikeBean;
import com.jaltevo.fendano.tuya.presenter.WorksPresenter;
import com.jaltevo.fendano.tuya.ui.TopicDetailActivity;

import app.binding.CardItemBinding;
import app.binding.TopicDetailBinding2;
import app.support.PackageUtils;
import app.works.TutorialFragment;
import app.works.VideoDownloadClickListener;
import app.works.WorksFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 have their own cases, and any other value falls to
     * the sharing branch.
     */
    public final int kind;
    /**
     * Holds the AppWork for kind 0 and the sharing branch, but the tutorial adapter for kind 1.
     */
    public final Object work;
    /**
     * The screen or fragment for kind 0 and the sharing branch, but the AppTutorial for kind 1.
     */
    public final Object owner;
    public final Object binding;

    public ActionClickListener(Object work, Object owner, Object binding, int kind) {
        this.kind = kind;
        this.work = work;
        this.owner = owner;
        this.binding = binding;
    }

    /**
     * Shortcut for the sharing branch: it fixes kind to 2, which onClick handles in its default
     * case.
     */
    public ActionClickListener(WorksFragment owner, AppWork work, WorksFragment.WorksAdapter binding) {
        this.kind = 2;
        this.owner = owner;
        this.work = work;
        this.binding = binding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Integer emptyCount = null;
        boolean noVideo = false;
        boolean alreadyLiked = false;
        switch (this.kind) {
            case 0:
                AppWork topicWork = (AppWork) this.work;
                final TopicDetailActivity topicDetailActivity = (TopicDetailActivity) this.owner;
                TopicDetailBinding2 topicBinding = (TopicDetailBinding2) this.binding;
                Intrinsics.checkNotNullParameter(topicDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(topicBinding, "$binding");
                // Likes only when the work's like flag is not TRUE, so null and FALSE both count
                // as unliked. A null work also passes, because alreadyLiked is always false, and
                // it then sends a LikeBean with a null work id and name.
                if (topicWork != null ? !Intrinsics.areEqual(topicWork.getLike(), Boolean.TRUE) : !alreadyLiked) {
                    WorksPresenter worksPresenter = topicDetailActivity.presenter;
                    // An unset presenter throws an uninitialized-property exception, so no like is
                    // sent before the screen has set it.
                    if (worksPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                    LikeBean likeBean = new LikeBean(TuyaApplication.currentUser.getId(), topicWork != null ? topicWork.getId() : null,
                            TuyaApplication.currentUser.getNickName(), topicWork != null ? topicWork.getName() : null, null);
                    worksPresenter.like(likeBean);
                    // The local work changes right after like() is called, without using any
                    // result from it.
                    if (topicWork != null) {
                        topicWork.setLike(Boolean.TRUE);
                    }
                    if (topicWork != null) {
                        // A null count stays null; otherwise it grows by one, so 4 becomes 5 and
                        // the label reads "5". A null count makes the label read "null".
                        Integer likeCount = topicWork.getLikeCount();
                        topicWork.setLikeCount(likeCount != null ? Integer.valueOf(likeCount.intValue() + 1) : null);
                    }
                    topicBinding.likesText.setText(String.valueOf(topicWork != null ? topicWork.getLikeCount() : emptyCount));
                    // The filled icon is set only inside this branch, so tapping an already liked
                    // work changes nothing.
                    topicBinding.likeButton.setImageResource(R.drawable.ic_like);
                }
                return;
            case 1:
                TutorialFragment.TutorialAdapter tutorialAdapter = (TutorialFragment.TutorialAdapter) this.work;
                AppTutorial appTutorial = (AppTutorial) this.owner;
                CardItemBinding cardItemBinding = (CardItemBinding) this.binding;
                Intrinsics.checkNotNullParameter(tutorialAdapter, "this$0");
                Intrinsics.checkNotNullParameter(cardItemBinding, "$binding");
                if (tutorialAdapter.isLocked(appTutorial)) {
                    tutorialAdapter.showUnlockDialog(appTutorial, cardItemBinding);
                    return;
                } else {
                    tutorialAdapter.openTutorial(appTutorial);
                    return;
                }
            default:
                final WorksFragment worksFragment = (WorksFragment) this.owner;
                final AppWork appWork = (AppWork) this.work;
                WorksFragment.WorksAdapter worksAdapter = (WorksFragment.WorksAdapter) this.binding;
                Intrinsics.checkNotNullParameter(worksFragment, "this$0");
                Intrinsics.checkNotNullParameter(worksAdapter, "this$1");
                // Runtime permissions exist from API 23 (M), so below that hasPermission stays
                // true and sharing goes ahead unchecked.
                int sdkInt = Build.VERSION.SDK_INT;
                boolean hasPermission = true;
                if (sdkInt >= Build.VERSION_CODES.M) {
                    // From API 33, both the image and the video read permissions are checked; from
                    // 23 to 32, only the write-storage permission is checked.
                    final String[] permissions = sdkInt >= Build.VERSION_CODES.TIRAMISU ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"} : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                    int length = permissions.length;
                    int index = 0;
                    while (true) {
                        if (index < length) {
                            // The first
                            // missing permission shows one request dialog and stops the loop, and
                            // this tap shares nothing; the user has to tap again after granting.
                            if (ContextCompat.checkSelfPermission(worksFragment.requireContext(), permissions[index]) != PackageManager.PERMISSION_GRANTED) {
                                // The confirm button hands the whole permission array, not just
                                // the missing entry, to PermissionDialogListener.
                                new AlertDialog.Builder(worksFragment.requireContext()).setTitle("存储权限请求").setMessage("我们需要存储权限来分享文件。").setPositiveButton("确认", new PermissionDialogListener(worksFragment, permissions, 1)).setNegativeButton("取消", DialogNoOpListener.NO_OP_CANCEL).show();
                                hasPermission = false;
                                break;
                            }
                            index++;
                        } else {
                            break;
                        }
                    }
                }
                if (hasPermission) {
                    // A null work, or a null or empty video URL, sets noVideo, which forces the
                    // plain share below.
                    String videoUrl = appWork != null ? appWork.getVideoUrl() : null;
                    if (videoUrl == null || videoUrl.length() == 0) {
                        noVideo = true;
                    }
                    // without a video or a Douyin app installed, fall back to the normal share
                    if (noVideo || (!PackageUtils.isPackageInstalled(worksFragment.getContext(), "com.ss.android.ugc.aweme") && !PackageUtils.isPackageInstalled(worksFragment.getContext(), "com.ss.android.ugc.aweme.lite"))) {
                        // The plain share also runs when a video exists but neither of the two
                        // checked packages is installed.
                        worksAdapter.shareWork(appWork);
                        return;
                    } else {
                        // Reached only with a video and at least one package present: confirming
                        // runs VideoDownloadClickListener with the work, adapter and fragment, and
                        // cancelling only dismisses.
                        new AlertDialog.Builder(worksFragment.requireContext()).setTitle("分享视频到抖音").setMessage("我们需要录屏来生成视频。").setPositiveButton("确认", new VideoDownloadClickListener(appWork, worksAdapter, worksFragment)).setNegativeButton("取消", DialogNoOpListener.NO_OP_DISMISS).show();
                        return;
                    }
                }
                // Reached only when a permission was missing, so nothing is shared on this tap.
                return;
        }
    }
}
