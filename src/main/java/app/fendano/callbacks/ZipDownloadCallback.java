/*
 * Handles a downloaded work video archive. It unzips the archive into the app's cache directory,
 * hides the item's loading view, then opens the video dialog for the work under the downloaded
 * file's name.
 */
package app.fendano.callbacks;

import android.view.View;

import app.binding.WorksItemBinding;
import app.download.DownloadTask;
import app.util2.ZipUtil;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.ui.UserCenterActivity;
import app.works.WorksFragment;

import java.io.File;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ZipDownloadCallback implements DownloadTask.FileCallback {
    public final UserCenterActivity activity;
    public final String fileName;
    public final WorksItemBinding binding;
    public final AppWork work;

    public ZipDownloadCallback(UserCenterActivity userCenterActivity, String fileName, WorksItemBinding worksItemBinding, AppWork work) {
        this.activity = userCenterActivity;
        this.fileName = fileName;
        this.binding = worksItemBinding;
        this.work = work;
    }

    @Override
    public final void onFileReady(File file) {
        UserCenterActivity userCenterActivity = this.activity;
        String str = this.fileName;
        WorksItemBinding worksItemBinding = this.binding;
        AppWork work = this.work;

        Intrinsics.checkNotNullParameter(userCenterActivity, "this$0");
        Intrinsics.checkNotNullParameter(worksItemBinding, "$binding");
        String zipFilePath = file.getAbsolutePath();
        File cacheDir = userCenterActivity.getContext().getCacheDir();
        // The cache directory is treated as possibly null. checkNotNull below then throws before
        // any unzip runs.
        String absolutePath = cacheDir != null ? cacheDir.getAbsolutePath() : null;
        Intrinsics.checkNotNullExpressionValue(zipFilePath, "zipFilePath");

        Intrinsics.checkNotNull(absolutePath);
        // Throws if the file name given to the constructor was null.
        Intrinsics.checkNotNull(str);
        // The third argument swaps ".zip" for ".dg", case-sensitively and at every occurrence.
        // Example: "v12.zip" becomes "v12.dg", and "a.zip.zip" becomes "a.dg.dg".
        ZipUtil.unzip(zipFilePath, absolutePath, StringsKt.replace(str, ".zip", ".dg", false));
        View view = worksItemBinding.videoLoader;
        Intrinsics.checkNotNullExpressionValue(view, "binding.videoLoader");
        view.setVisibility(View.GONE);
        // The dialog gets the name still ending in ".zip", the same name VideoLoadClickListener
        // checked before downloading. Its boolean result is not used here.
        WorksFragment.showVideoDialog(userCenterActivity.getContext(), str, work);
    }
}
