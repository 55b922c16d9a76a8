/*
 * Runs when a work's video archive has finished downloading. It unzips the file into the host
 * activity's cache directory under the archive name with .zip replaced by .dg. It then asks the
 * works adapter to open the record video for that work and file name.
 */
package app.works;

import android.app.Activity;

import app.base.BaseFragment;
import app.download.DownloadTask;
import app.util2.ZipUtil;

import com.jaltevo.fendano.tuya.bean.AppWork;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDownloadCallback
implements DownloadTask.FileCallback {
    public final WorksFragment fragment;
    public final String fileName;
    public final WorksFragment.WorksAdapter adapter;
    public final AppWork work;

    @Override
    public final void onFileReady(File file) {
        BaseFragment fragment = this.fragment;
        String fileName = this.fileName;
        WorksFragment.WorksAdapter adapter = this.adapter;
        AppWork work = this.work;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        // The absolute path of the downloaded file is the archive that gets unpacked.
        String zipFilePath = file.getAbsolutePath();
        Activity activity = fragment.getBaseActivity();
        File cacheDir;
        String cachePath;
        // cachePath stays null when the fragment has no host activity or cache directory, and
        // the unpack is then skipped.
        if (activity != null && (cacheDir = activity.getCacheDir()) != null) {
            cachePath = cacheDir.getAbsolutePath();
        } else {
            cachePath = null;
        }
        Intrinsics.checkNotNullExpressionValue(zipFilePath, "zipFilePath");
        if (cachePath == null) {
            return;
        }
        // fileName must be non-null here. replace swaps every ".zip" in the name, so clip.zip
        // becomes clip.dg as the extraction name.
        Intrinsics.checkNotNull(fileName);
        // Extract the downloaded archive into the cache directory
        ZipUtil.unzip(zipFilePath, cachePath, fileName.replace(".zip", ".dg"));
        // Called only after the unzip step has returned, and only when a cache directory was
        // found.
        adapter.openRecordVideo(work, fileName);
    }

    public VideoDownloadCallback(WorksFragment worksFragment, String name, WorksFragment.WorksAdapter worksAdapter, AppWork appWork) {
        this.fragment = worksFragment;
        this.fileName = name;
        this.adapter = worksAdapter;
        this.work = appWork;
    }
}
