package com.jaltevo.fendano.tuya.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;
import com.jaltevo.fendano.tuya.presenter.LoginPresenter;

import app.base.ActionClickListener;
import app.base.BaseActivity;
import app.listeners.ActivityClickHandler;
import app.listeners.SecondaryClickHandler;
import app.mvp.UserProfileView;

/**
 * Guest or WeChat login, once the service agreement and privacy policy are agreed.
 */
public class LoginActivity extends BaseActivity implements UserProfileView {
    public final LoginPresenter presenter = new LoginPresenter();
    // Login waits for the agreement box to be ticked.
    public boolean agreementRequired = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        presenter.attachView(this);
        findViewById(R.id.btnGuestLogin).setOnClickListener(new ActivityClickHandler(this, 6));
        findViewById(R.id.btnWechatLogin).setOnClickListener(new SecondaryClickHandler(this, 6));
        findViewById(R.id.tvPolicy).setOnClickListener(new ActionClickListener(this, 5));
    }

    /**
     * Keeps a login: the token for the request headers, the uid for the next guest login, and the
     * user as the current one.
     */
    public static void saveLogin(Context context, String token, UserInfoBean user) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("F-Access-Token", token)
                .putString("uid", user != null ? user.getId() : "")
                .apply();
        TuyaApplication.currentUser = user;
    }

    @Override
    public void showUserDetail(String msg, String token, UserInfoBean bean) {
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
            return;
        }
        saveLogin(this, token, bean);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
