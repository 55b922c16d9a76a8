/*
 * Handles a finished download of a work archive. It unzips the file into the app cache directory,
 * using the work name with ".zip" replaced by ".dg". It then hides the progress bar and asks the
 * detail activity to load the drawing by that name.
 */
package app.fendano.callbacks;

import android.view.View;

import com.jaltevo.fendano.tuya.ui.WorksDetailActivity;

import java.io.File;

import app.binding.DrawingDetailBinding;
import app.download.DownloadTask;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.util2.ZipUtil;

/**
 * 作品压缩包下载完成回调：解压后展示作品
 */
public final class WorkArchiveCallback implements DownloadTask.FileCallback
{
	public final WorksDetailActivity activity;
	/**
	 * Name of the downloaded archive; it must be non-null, or the check before unzipping throws.
	 */
	public final String workName;
	public WorkArchiveCallback(WorksDetailActivity activity, String workName) {
		this.activity = activity;
		this.workName = workName;
	}

	@Override
	public final void onFileReady(File file)
	{
		final WorksDetailActivity detailActivity = activity;
		final String name = workName;
		Intrinsics.checkNotNullParameter(detailActivity, "this$0");
		final String absolutePath = file.getAbsolutePath();
		final File cacheDir = detailActivity.getContext().getCacheDir();
		String absolutePath2;
		// getCacheDir can yield null here; checkNotNull below turns that into an exception before
		// any unzip.
		if (cacheDir != null) {
			absolutePath2 = cacheDir.getAbsolutePath();
		} else {
			absolutePath2 = null;
		}
		Intrinsics.checkNotNullExpressionValue(absolutePath, "zipFilePath");
		Intrinsics.checkNotNull(absolutePath2);
		Intrinsics.checkNotNull(name);
		// For example, "sea.zip" is extracted as "sea.dg". The replace is case-sensitive, so
		// "SEA.ZIP" keeps its name.
		ZipUtil.unzip(absolutePath, absolutePath2, StringsKt.replace(name, ".zip", ".dg", false));
		DrawingDetailBinding detailBinding = detailActivity.binding;
		// binding must be set before this callback fires. Otherwise an uninitialized property
		// exception is thrown and the progress bar stays visible.
		if (detailBinding == null)
		{
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		View progressBar = detailBinding.progressBar;
		Intrinsics.checkNotNullExpressionValue(progressBar, "binding.videoLoader");
		progressBar.setVisibility(View.GONE);
		WorksDetailActivity owner = detailActivity;
		String name2 = name;
		DrawingDetailBinding binding = detailActivity.binding;
		if (binding == null)
		{
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		// loadDrawing runs only after unzip has returned, and it gets the original archive name.
		owner.loadDrawing(name2, binding);
	}
}
