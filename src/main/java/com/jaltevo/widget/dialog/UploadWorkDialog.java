/*
 * A centered popup that collects a nickname and some content text for a callback taking two
 * strings and returning a Boolean. onCreate finds the two inputs and two buttons in the layout
 * from getImplLayoutId. It copies the current user's nickname into the nickname field and into
 * default shared preferences under "nick_name". It then hides that field whenever a non-empty
 * nickname is stored there. Cancel and confirm clicks go to listener objects built from this
 * dialog and the code 17.
 */
package com.jaltevo.widget.dialog;

import app.base.ActionClickListener;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import app.listeners.SecondaryClickHandler;

import com.lxj.xpopup.core.CenterPopupView;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class UploadWorkDialog extends CenterPopupView {

    public static final int DEFAULT_VALUE = 0;

    public final Activity activity;

    public final Function2<String, String, Boolean> callback;
    public EditText contentEdit;
    public EditText nickNameEdit;

    public TextView cancelButton;

    public TextView confirmButton;

    public UploadWorkDialog(Activity activity, Function2<? super String, ? super String, Boolean> function2) {
        super(activity);
        this.activity = activity;
        // Unchecked cast from the wildcard parameter types; calling the stored function with
        // String arguments still fits what the caller's function accepts.
        this.callback = (Function2<String, String, Boolean>) function2;
    }

    @Override
    public void onCreate() {

        nickNameEdit = findViewById(R.id.etNickName);
        contentEdit = findViewById(R.id.etContent);
        cancelButton = findViewById(R.id.btnCancel);
        confirmButton = findViewById(R.id.btnConfirm);
        // Static user read at creation time; when it is null, neither the field nor the preference
        // is written here.
        UserInfoBean currentUser = TuyaApplication.currentUser;
        if (currentUser != null) {
            if(nickNameEdit != null){
                nickNameEdit.setText(currentUser.getNickName());
            }
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            String nickName = currentUser.getNickName();
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the read just below already sees this nickname.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("nick_name",nickName).apply();
        }
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        String name = PreferenceManager.getDefaultSharedPreferences(context).getString("nick_name", "");
        String value = name != null?name:"";
        // The field hides for any stored name, even one saved in an earlier session while
        // currentUser is null now; an empty or missing value keeps it visible.
        if (!TextUtils.isEmpty(value)) {
            if (nickNameEdit != null) {
                nickNameEdit.setVisibility(View.GONE);
            }
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new SecondaryClickHandler(this, 17));
        }

        if (confirmButton != null) {
            confirmButton.setOnClickListener(new ActionClickListener(this, 17));
        }
    }

    public final Activity getActivity() {
        return activity;
    }

    public final Function2<String, String, Boolean> getCallback() {
        return callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_upload_work;
    }

}
