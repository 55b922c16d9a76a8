/*
 * Handles the nickname dialog result as a two-argument Kotlin function. When a nickname is entered
 * or already saved, it stores any new nickname, records the path on the activity, clears the
 * presenter's work and returns true.
 */
package app.sandbox2;

import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.jaltevo.fendano.tuya.presenter.WorksPresenter;
import com.jaltevo.simulate.SandBoxActivity;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NickNameDialogListener extends Lambda<Boolean> implements Function2<String, String, Boolean> {
    public final SandBoxActivity activity;

    public NickNameDialogListener(SandBoxActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Boolean invoke(String nickName, String path) {
        String savedNickName = PreferenceManager.getDefaultSharedPreferences(this.activity).getString("nick_name", "");
        // Continues when either the entered or the saved nickname is non-empty; an empty entry
        // keeps the saved one.
        if (!TextUtils.isEmpty(nickName) || !TextUtils.isEmpty(savedNickName)) {
            if (!TextUtils.isEmpty(nickName)) {
                PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("nick_name", nickName).apply();
            }
            SandBoxActivity activity = this.activity;
            if (path == null) {
                // A null path becomes an empty string, so tempPath is never null after this step.
                path = "";
            }
            activity.tempPath = path;
            WorksPresenter worksPresenter = this.activity.presenter;
            if (worksPresenter != null) {
                worksPresenter.clearWork();
                return true;
            }
            // A missing presenter throws UninitializedPropertyAccessException after tempPath has
            // already been set.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // With no nickname at all, the user is prompted and false is returned.
        Toast.makeText(this.activity, "请输入你的昵称", Toast.LENGTH_SHORT).show();
        return false;
    }
}
