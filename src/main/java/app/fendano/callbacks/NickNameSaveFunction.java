/*
 * Two-argument callback for the magic drawing activity, split by mode. Mode 0 takes the first
 * value as the hint URL and reloads the SVG template. Any other mode checks the entered nickname
 * against the saved one and saves a non-empty nickname to the default shared preferences. It then
 * stores the second argument as the work name, clears the pending work, and returns whether it
 * went ahead.
 */
package app.fendano.callbacks;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

/**
 * 编辑网络昵称回调类
 */
public final class NickNameSaveFunction implements Function2
{
	public final int mode;
	public final MagicDrawActivity activity;

	public NickNameSaveFunction(MagicDrawActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final Object invoke(Object o1, Object o2)
	{
		switch (mode)
		{
			case 0:
			{
				final String nickname = (String) o1;
				final String userId = (String) o2;
				final MagicDrawActivity drawActivity = this.activity;
				// Mode 0 uses only the first argument, as the hint URL.
				Objects.requireNonNull(drawActivity.drawView);
				drawActivity.hintUrl = nickname;
				drawActivity.loadSvgTemplate();
				return null;
			}

			default:
			{
				final MagicDrawActivity drawActivity = this.activity;
				final String nickname = (String) o1;
				final String userId = (String) o2;
				Objects.requireNonNull(drawActivity);
				final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(drawActivity);
				final String s = defaultSharedPreferences.getString("nick_name", "");
				final boolean b = false;
				Boolean result;
				// Stops only when both the input and the saved "nick_name" are empty. An empty
				// input is accepted when a name was saved before.
				if (TextUtils.isEmpty(nickname) && TextUtils.isEmpty(s)) {
					Toast.makeText(drawActivity, "请输入你的昵称", Toast.LENGTH_SHORT).show();
					result = b;
				} else {
					// An empty input leaves the saved name unchanged; apply() writes the new one
					// asynchronously.
					if (!TextUtils.isEmpty(nickname)) {
						final SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(drawActivity);
						defaultSharedPreferences2.edit().putString("nick_name", nickname).apply();
					}
					// The second argument is stored as workName before the presenter's work is
					// cleared.
					drawActivity.workName = userId;
					drawActivity.worksPresenter.clearWork();
					result = true;
				}
				// A Boolean: false when no nickname is available, true otherwise.
				return result;
			}
		}
	}
}
