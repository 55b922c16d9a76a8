/*
 * Publishes the running Application and the logged-in user through static fields, so any class can
 * reach them without a Context. At startup it reads a stored privacy-consent flag and starts the
 * ad SDK only when that flag is true. returnToLogin clears the current user before opening the
 * login screen.
 */
package com.jaltevo.fendano;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.jaltevo.fendano.tuya.bean.UserInfoBean;
import com.jaltevo.fendano.tuya.ui.LoginActivity;

import app.ads.AdSdkInitializer;

public class TuyaApplication extends Application {
    public static Integer launchCount = 0;
    public static TuyaApplication instance; // 一个全局的Context
    public static UserInfoBean currentUser; // 当前登录的用户

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The flag defaults to false, so on a fresh install the ad SDK is not initialised until
        // something stores true under "privacy" and the app starts again.
        boolean agree = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("privacy", false);
        if (agree) {
            AdSdkInitializer.initialize(this);
        }
    }

    public static void returnToLogin(Context context) {
        // The user is cleared before the login screen opens, so code reading currentUser
        // afterwards sees null.
        currentUser = null;
        Intent intent = new Intent();
        // The target is set by class name on the given context and no flags are added to the
        // Intent.
        intent.setClassName(context, LoginActivity.class.getName());
        context.startActivity(intent);
    }

    public static TuyaApplication getContext() {
        return instance;
    }


}
