/*
 * Callback with two entry points that cast target and sticker to the types each one expects. As a
 * cancel listener, it hides a works item's video loader. As a file callback, it parses the
 * downloaded file as SVG, renders it to a picture, and adds it as a DrawableSticker. The sticker
 * goes to the sticker view of the sand drawing activity in mode 1, or of the magic drawing
 * activity in any other mode.
 */
package app.fendano.callbacks;

import android.graphics.drawable.PictureDrawable;
import android.view.View;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.jaltevo.fendano.tuya.bean.StickerBean;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Objects;

import app.ui.drawtools.BrushAdapter;
import app.binding.WorksItemBinding;
import app.download.DownloadTask;
import app.listener.CancelListener;
import app.works.WorksFragment;
import kotlin.jvm.internal.Intrinsics;
import com.xiaopo.flying.sticker.DrawableSticker;

/// 贴纸加载与视频加载完成回调类
public final class StickerLoadCallback implements BrushAdapter.OnBrushSelectedListener, DownloadTask.FileCallback, CancelListener
{
	/**
	 * Read only by onFileReady: 1 targets DrawOnSandActivity, any other value MagicDrawActivity.
	 */
	public final int mode;
	/**
	 * An activity for onFileReady, or a WorksItemBinding for onCancel.
	 */
	public final Object target;
	/**
	 * A StickerBean for onFileReady, or a WorksFragment for onCancel.
	 */
	public final Object sticker;

	public StickerLoadCallback(Object target, Object sticker, int mode) {
		this.mode = mode;
		this.target = target;
		this.sticker = sticker;
	}

	@Override
	public void onCancel()
	{
		WorksItemBinding binding = ((WorksItemBinding) target);
		WorksFragment worksFragment = (WorksFragment) sticker;

		// Both checks throw if the held values are null, before the loader is touched.
		Intrinsics.checkNotNullParameter(binding, "$binding");

		Intrinsics.checkNotNullParameter(worksFragment, "this$0");
		View videoLoader = binding.videoLoader;
		Intrinsics.checkNotNullExpressionValue(videoLoader, "binding.videoLoader");
		videoLoader.setVisibility(View.GONE);
	}

	@Override
	public void onFileReady(File file) {
		switch (mode)
		{
			case 1:
			{
				final DrawOnSandActivity drawActivity = (DrawOnSandActivity)target;
				final StickerBean bean = (StickerBean) sticker;
				Objects.requireNonNull(drawActivity);
				try {
					// Parse errors and a missing file are printed and swallowed, so a bad download
					// adds no sticker and nothing is raised to the caller.
					SVG load = SVG.getFromInputStream(new FileInputStream(file));
					final PictureDrawable pd = new PictureDrawable(load.renderToPicture());
					// This local shadows the field of the same name, which holds the StickerBean.
					final DrawableSticker sticker = new DrawableSticker(pd);
					bean.getUrl();
					drawActivity.stickerView.addSticker(sticker);
				} catch (SVGParseException e) {
					e.printStackTrace();
				} catch (FileNotFoundException e2) {
					e2.printStackTrace();
				}
			}
			break;

			default:
			{
				final MagicDrawActivity drawActivity = (MagicDrawActivity)target;
				final StickerBean bean = (StickerBean) sticker;
				Objects.requireNonNull(drawActivity);
				try {
					SVG load = SVG.getFromInputStream(new FileInputStream(file));
					final PictureDrawable pd = new PictureDrawable(load.renderToPicture());
					final DrawableSticker sticker = new DrawableSticker(pd);
					bean.getUrl();
					// Same rendering as mode 1; only the activity type and its sticker view field
					// differ.
					drawActivity.mStickerView.addSticker(sticker);
				} catch (SVGParseException e) {
					e.printStackTrace();
				} catch (FileNotFoundException e2) {
					e2.printStackTrace();
				}
			}
			break;
		}

	}
}
