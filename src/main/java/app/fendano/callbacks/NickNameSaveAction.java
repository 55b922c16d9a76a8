/*
 * Save callback for the sand drawing screen that receives a nickname and a tag. It returns Boolean
 * false when neither a typed nor a stored nickname exists. Otherwise it stores any new nickname,
 * sets the tag as workName and clears the presenter's work, then returns true.
 */
package app.fendano.callbacks;

import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

import kotlin.jvm.functions.Function2;

public final class NickNameSaveAction implements Function2 {
	public final DrawOnSandActivity activity;

	public NickNameSaveAction(DrawOnSandActivity drawOnSandActivity) {
		this.activity = drawOnSandActivity;
	}

	@Override // Function2
	public final Object invoke(Object nickNameArg, Object tagArg) {
		boolean accepted;
		DrawOnSandActivity drawOnSandActivity = this.activity;
		String nickName = (String) nickNameArg;
		String newTag = (String) tagArg;
		String savedNickName = PreferenceManager.getDefaultSharedPreferences(drawOnSandActivity)
				.getString("nick_name", "");
		// The save is rejected only when both names are empty; a typed "" with a stored "x" passes
		// and keeps "x".
		if (TextUtils.isEmpty(nickName) && TextUtils.isEmpty(savedNickName)) {
			Toast.makeText(drawOnSandActivity, "请输入你的昵称", Toast.LENGTH_SHORT).show();
			accepted = false;
		} else {
			if (!TextUtils.isEmpty(nickName)) {
				PreferenceManager.getDefaultSharedPreferences(drawOnSandActivity).edit()
						.putString("nick_name", nickName).apply();
			}
			// The tag is applied even when only the previously stored nickname is used.
			drawOnSandActivity.workName = newTag;
			drawOnSandActivity.worksPresenter.clearWork();
			accepted = true;
		}
		return Boolean.valueOf(accepted);
	}
}
