/*
 * Runs when the user confirms the video dialog for a work. It derives the file name from the video
 * URL and opens the video at once when the adapter can. Otherwise it downloads the file with
 * DownloadTask and hands the result to VideoDownloadCallback. A null work or a null URL does
 * nothing.
 */
package app.works;

import android.content.DialogInterface;
import android.widget.Toast;

import app.download.DownloadTask;

import com.jaltevo.fendano.tuya.bean.AppWork;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDownloadClickListener
implements DialogInterface.OnClickListener {
    public final WorksFragment.WorksAdapter adapter;
    public final WorksFragment fragment;
    public final AppWork work;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        AppWork work = this.work;
        WorksFragment.WorksAdapter adapter = this.adapter;
        WorksFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(fragment, "this$1");
        if (work != null) {
            String videoUrl = work.getVideoUrl();
            if (videoUrl != null) {
                // File name is the last path segment of the URL
                String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
                // For example, a URL ending in /videos/clip.zip gives clip.zip. A URL with no
                // slash gives the whole string, since lastIndexOf returns -1 and substring then
                // starts at 0.
                Intrinsics.checkNotNullExpressionValue(fileName, "substring(...)");
                // A video already in the cache opens at once; otherwise it is downloaded under the
                // same file name and opened when ready.
                if (adapter.openRecordVideo(work, fileName)) {
                    return;
                }
                // The URL is the single argument to execute. On failure, a toast appears only
                // while the fragment still has a host activity.
                new DownloadTask(fragment.getContext(), fileName, new VideoDownloadCallback(fragment, fileName, adapter, work), () -> { if (fragment.getBaseActivity() != null) Toast.makeText(fragment.getContext(), "加载失败", Toast.LENGTH_SHORT).show(); })
                        .execute(new String[]{videoUrl});
            }
        }
    }

    public VideoDownloadClickListener(AppWork appWork, WorksFragment.WorksAdapter worksAdapter, WorksFragment worksFragment) {
        this.work = appWork;
        this.adapter = worksAdapter;
        this.fragment = worksFragment;
    }
}
