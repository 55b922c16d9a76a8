/*
 * Click handler for a work item's video. It shows the item's loading view, takes a file name from
 * the last segment of the video URL and asks WorksFragment.showVideoDialog to open it. If that
 * returns true, the loader is hidden and nothing else runs. Otherwise the file is downloaded, with
 * ZipDownloadCallback handling the file and VideoLoadFailListener handling cancel.
 */
package app.fendano.callbacks;

import android.view.View;

import app.binding.WorksItemBinding;
import app.download.DownloadTask;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.ui.UserCenterActivity;
import app.works.WorksFragment;
import kotlin.jvm.internal.Intrinsics;

public final class VideoLoadClickListener implements View.OnClickListener {
    public final WorksItemBinding binding;
    public final AppWork work;
    public final UserCenterActivity activity;

    public VideoLoadClickListener(WorksItemBinding worksItemBinding, AppWork work, UserCenterActivity userCenterActivity) {
        this.binding = worksItemBinding;
        this.work = work;
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        WorksItemBinding worksItemBinding = this.binding;
        AppWork work = this.work;
        UserCenterActivity userCenterActivity = this.activity;

        // These checks throw NullPointerException if the constructor received a null binding or
        // activity.
        Intrinsics.checkNotNullParameter(worksItemBinding, "$binding");
        Intrinsics.checkNotNullParameter(userCenterActivity, "this$0");
        View view2 = worksItemBinding.videoLoader;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.videoLoader");
        view2.setVisibility(View.VISIBLE);
        // A null work or a null video URL ends the click here with the loading view still shown.
        if (work != null) {
            String videoUrl = work.getVideoUrl();
            if (videoUrl != null) {
                // Example: a URL ending in "clips/v12.zip" gives "v12.zip". That name is used both
                // for the dialog lookup and as the download's file name.
                String substring = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                if (WorksFragment.showVideoDialog(userCenterActivity.getContext(), substring, work)) {
                    view2 = worksItemBinding.videoLoader;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.videoLoader");
                    view2.setVisibility(View.GONE);
                    return;
                }

                // This runs only when the dialog call returned false. Both callbacks get the same
                // binding, so either can hide the loader.
                new DownloadTask(userCenterActivity.getContext(), substring, new ZipDownloadCallback(userCenterActivity, substring, worksItemBinding, work), new VideoLoadFailListener(worksItemBinding, userCenterActivity)).execute(videoUrl);
            }
        }
    }
}
