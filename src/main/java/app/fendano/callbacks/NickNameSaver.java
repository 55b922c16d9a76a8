/*
 * Saves a nickname and a description from WorksManageActivity, acting as a two-argument Kotlin
 * function that returns whether it went ahead. The nickname is kept in default shared preferences
 * under nick_name. A non-empty new value replaces it, and an empty one keeps the stored name. On
 * success the description is stored on the activity and the presenter's clearWork is called.
 */
package app.fendano.callbacks;

import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.jaltevo.fendano.tuya.presenter.WorksPresenter;
import com.jaltevo.fendano.tuya.ui.WorksManageActivity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NickNameSaver extends Lambda<Boolean> implements Function2<String, String, Boolean> {
    public final WorksManageActivity activity;

    public NickNameSaver(WorksManageActivity worksManageActivity) {
        // super(2) gives the Lambda an arity of two, which matches Function2.
        super(2);
        this.activity = worksManageActivity;
    }

    @Override
    public Boolean invoke(String str, String str2) {
        WorksManageActivity worksManageActivity = this.activity;
        Intrinsics.checkNotNullParameter(worksManageActivity, "context");
        String sharepreferences_string = PreferenceManager.getDefaultSharedPreferences(worksManageActivity).getString("nick_name", "");
        // With neither a new nor a stored nickname the toast asks for one and nothing is saved,
        // as in the sibling savers.
        if (TextUtils.isEmpty(str) && TextUtils.isEmpty(sharepreferences_string)) {
            Toast.makeText(this.activity, "\u8bf7\u8f93\u5165\u4f60\u7684\u6635\u79f0", Toast.LENGTH_SHORT).show();
            return Boolean.FALSE;
        }
        // For example, an empty str with a stored name skips the write and keeps the old name,
        // while a non-empty str overwrites it.
        if (!TextUtils.isEmpty(str)) {
            WorksManageActivity worksManageActivity2 = this.activity;
            Intrinsics.checkNotNullParameter(worksManageActivity2, "context");
            PreferenceManager.getDefaultSharedPreferences(worksManageActivity2).edit().putString("nick_name", str).apply();
        }
        // The description is set even when str is empty, and before the presenter is checked.
        this.activity.description = str2;
        WorksPresenter worksPresenter = this.activity.presenter;
        if (worksPresenter != null) {
            worksPresenter.clearWork();
            return Boolean.TRUE;
        }
        // If the presenter was never set, this throws UninitializedPropertyAccessException after
        // the nickname and description have already been stored.
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }
}
