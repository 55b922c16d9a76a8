/*
 * Reacts to a finished zip download in one of two ways, chosen by type. With type 0 it schedules
 * TopicBannerLoader on a topic screen's banner to turn the file into banner items. With any other
 * type it unzips the file into the activity's cache directory, hides the item's loading view and
 * opens the video dialog for the work. The four Object fields hold different things for each type
 * and are cast back in each branch, so the caller must pass values that match the type.
 */
package app.fendano.callbacks;

import android.app.Activity;
import android.view.View;

import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.ui.TopicDetailActivity;

import app.binding.WorksItemBinding;
import app.download.DownloadTask;
import app.util2.ZipUtil;
import app.works.WorksFragment;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

public final class FileReadyCallback implements DownloadTask.FileCallback {
    /**
     * Type 0: the topic detail activity; otherwise the works fragment.
     */
    public final Object owner;

    /**
     * Type 0: a shared title holder; otherwise the download URL string.
     */
    public final Object title;

    /**
     * Type 0: the list of titles; otherwise the works item view binding.
     */
    public final Object binding;

    /**
     * Type 0: the banner bean list to fill; otherwise the AppWork to show.
     */
    public final Object work;

    /**
     * 0 selects the topic banner branch; every other value selects the works branch.
     */
    public final int type;

    public FileReadyCallback(Object owner, Object title,
                             Object binding, Object work, int type) {
        this.type = type;
        this.owner = owner;
        this.title = title;
        this.binding = binding;
        this.work = work;
    }

    @Override
    public final void onFileReady(File zipFile) {
        switch (type) {
            // Type 0: owner is a TopicDetailActivity, title an Ref.ObjectRef, binding the title list, work
            // the banner bean list. Parsing is posted 100 ms later on the banner.
            case 0: {
                TopicDetailActivity activity = (TopicDetailActivity) this.owner;
                Ref.ObjectRef title = (Ref.ObjectRef) this.title;
                List titles = (List) this.binding;
                List bannerBeans = (List) this.work;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(title, "$title");
                Intrinsics.checkNotNullParameter(bannerBeans, "$bannerBeans");
                // Posting through the banner's view queue runs the loader on the UI thread, where
                // it reads the banner's width and height.
                activity.binding.banner.postDelayed(new TopicBannerLoader(zipFile, activity, title, titles, bannerBeans), 100);
                break;
            }

            default: {
                WorksFragment fragment = (WorksFragment) this.owner;
                String downloadUrl = (String) this.title;
                WorksItemBinding binding = (WorksItemBinding) this.binding;
                AppWork work = (AppWork) this.work;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$binding");
                String zipPath = zipFile.getAbsolutePath();
                Activity context = fragment.getBaseActivity();
                // Stays null when the fragment has no activity or the activity reports no cache
                // dir. Either case ends the callback early below, leaving the loader visible and
                // showing no dialog.
                String cachePath = null;
                if (context != null) {
                    File cacheDir = context.getCacheDir();
                    if (cacheDir != null) {
                        cachePath = cacheDir.getAbsolutePath();
                    }
                }
                Intrinsics.checkNotNullExpressionValue(zipPath, "zipFilePath");
                if (cachePath == null) {
                    return;
                }
                // A null URL throws here, before anything is unzipped. The third unzip argument is
                // the URL with every ".zip" replaced case-sensitively by ".dg", so "a/b.zip"
                // becomes "a/b.dg".
                Intrinsics.checkNotNull(downloadUrl);
                // Unzips into the cache dir, then hides the loader before opening
                // the video dialog.
                ZipUtil.unzip(zipPath, cachePath, StringsKt.replace(downloadUrl, ".zip", ".dg", false));
                View videoLoader = binding.videoLoader;
                Intrinsics.checkNotNullExpressionValue(videoLoader, "binding.videoLoader");
                videoLoader.setVisibility(View.GONE);
                WorksFragment.showVideoDialog(fragment.getContext(), downloadUrl, work);

            }
        }
    }
}
