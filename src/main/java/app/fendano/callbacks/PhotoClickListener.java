/*
 * Click handler for one item of the creation screen's image list. It opens PhotoPreviewActivity
 * and passes the path of the image at the bound position as the "ImagePath" extra.
 */
package app.fendano.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaltevo.fendano.tuya.ui.MySandCreationActivity;
import com.jaltevo.fendano.tuya.ui.PhotoPreviewActivity;

import java.util.Objects;

/**
 * 单张照片点击监听器
 */
public final class PhotoClickListener implements View.OnClickListener
{
	public final MySandCreationActivity.ImageAdapter adapter;
	/**
	 * Index into the activity's imagePaths, fixed when the listener was made. If the list shrinks
	 * afterwards, get can throw IndexOutOfBoundsException.
	 */
	public final int position;
	public PhotoClickListener(MySandCreationActivity.ImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v)
	{
		final MySandCreationActivity.ImageAdapter imageAdapter = this.adapter;
		final int it = this.position;
		Objects.requireNonNull(imageAdapter);
		Activity activity = imageAdapter.getActivity();

		Intent intent = new Intent(activity, PhotoPreviewActivity.class);
		// toString turns the stored path element into the string extra.
		intent.putExtra("ImagePath", imageAdapter.getActivity().imagePaths.get(it).toString());

		imageAdapter.getActivity().startActivity(intent);
	}
}
