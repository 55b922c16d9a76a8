/*
 * Confirms a nickname on the photo preview screen. If neither the entered nor the saved nickname
 * is present, it shows a prompt and returns false. Otherwise it saves a non-empty input under
 * "nick_name", stores the second argument as the preview's description, clears the presenter's
 * work, and returns true.
 */
package app.fendano.callbacks;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.jaltevo.fendano.tuya.ui.PhotoPreviewActivity;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

/**
 * 编辑作品昵称回调类
 */
public final class PhotoNickNameFunction implements Function2
{
	public final PhotoPreviewActivity activity;

	public PhotoNickNameFunction(PhotoPreviewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final Object invoke(Object o1, Object o2)
	{
		final PhotoPreviewActivity previewActivity = this.activity;
		String nickname = (String) o1;
		String userId = (String) o2;
		Boolean bool;
		Objects.requireNonNull(previewActivity);
		final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(previewActivity);
		String s = defaultSharedPreferences.getString("nick_name", "");
		// For example, input "" with a saved "abc" passes, while input "" with nothing saved is
		// rejected.
		if (TextUtils.isEmpty(nickname) && TextUtils.isEmpty(s)) {
			Toast.makeText(previewActivity, "请输入你的昵称", Toast.LENGTH_SHORT).show();
			bool = false;
		} else {
			// Only a non-empty input overwrites the saved name.
			if (!TextUtils.isEmpty(nickname)) {
				final SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(previewActivity);
				defaultSharedPreferences2.edit().putString("nick_name", nickname).apply();
			}
			// description is set before clearWork runs on the presenter.
			previewActivity.description = userId;
			previewActivity.presenter.clearWork();
			bool = true;
		}
		return bool;
	}
}
