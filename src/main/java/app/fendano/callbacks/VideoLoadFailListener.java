/*
 * Cancel listener for a work video download. It hides the item's loading view and shows a long
 * toast saying loading failed. The checks throw NullPointerException if the constructor received a
 * null binding or activity.
 */
package app.fendano.callbacks;

import android.view.View;

import app.binding.WorksItemBinding;
import app.listener.CancelListener;
import com.jaltevo.fendano.tuya.ui.UserCenterActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VideoLoadFailListener implements CancelListener {
    public final WorksItemBinding binding;
    public final UserCenterActivity activity;

    public VideoLoadFailListener(WorksItemBinding worksItemBinding, UserCenterActivity userCenterActivity) {
        this.binding = worksItemBinding;
        this.activity = userCenterActivity;
    }

    @Override
    public final void onCancel() {
        WorksItemBinding worksItemBinding = this.binding;
        UserCenterActivity userCenterActivity = this.activity;

        Intrinsics.checkNotNullParameter(worksItemBinding, "$binding");
        Intrinsics.checkNotNullParameter(userCenterActivity, "this$0");
        View view = worksItemBinding.videoLoader;
        Intrinsics.checkNotNullExpressionValue(view, "binding.videoLoader");
        // The loader is hidden before the toast, so it does not stay up after the failure is
        // reported.
        view.setVisibility(View.GONE);
        userCenterActivity.showLongToast("加载失败");
    }
}
