package com.jaltevo.fendano.tuya.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppOption;
import com.jaltevo.fendano.tuya.presenter.CommonPresenter;

import java.util.List;

import app.ads.AdSdkInitializer;
import app.base.BaseActivity;
import app.decor.PrivacyPolicyDialog;
import app.fendano.callbacks.ResultCallback;
import app.fendano.callbacks.SplashAdLoadListener;
import app.mvp.AppOptionsView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The launcher. On first run it asks for privacy consent (refusing finishes); then the splash ad
 * shows in splashContainer, and its failure or close opens the home screen (the login screen
 * first while nobody is logged in).
 */
public class SplashActivity extends BaseActivity implements AppOptionsView {
    // 开屏广告位
    public static final String SPLASH_CODE_ID = "YOUR_SPLASH_CODE_ID";
    // How long the splash ad may take to load, in ms.
    public static final int SPLASH_TIMEOUT = 3500;

    public ViewGroup splashContainer;
    public CSJSplashAd splashAd;
    public boolean splashRendered = false;
    // Starts the app once privacy is agreed.
    public final Launcher launcher = new Launcher();
    private boolean finished = false;
    // Loads the app options while the splash shows, so the home's tabs find them in the prefs.
    public final CommonPresenter commonPresenter = new CommonPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashContainer = findViewById(R.id.splash_container);
        commonPresenter.attachView(this);
        // TuyaApplication has already set up the ad SDK when privacy was agreed before.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("privacy", false)) {
            loadSplashAd();
        } else {
            new PrivacyPolicyDialog(this, new ResultCallback(this, 1)).show();
        }
    }

    public void loadSplashAd() {
        // Privacy is agreed: the options load while the splash shows.
        commonPresenter.loadOptions(msg -> Unit.INSTANCE);
        if (!AdSdkInitializer.initialized) {
            finishSplash();
            return;
        }
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(SPLASH_CODE_ID)
                .setImageAcceptedSize(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels)
                .build();
        adNative.loadSplashAd(adSlot, new SplashAdLoadListener(this), SPLASH_TIMEOUT);
    }

    /**
     * Ends the splash once, whichever ad callback comes first, and opens the home screen, or the
     * login screen while no F-Access-Token is stored.
     */
    public void finishSplash() {
        if (finished) {
            return;
        }
        finished = true;
        splashContainer.removeAllViews();
        boolean loggedIn = !TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(this).getString("F-Access-Token", ""));
        startActivity(new Intent(this, loggedIn ? MainActivity.class : LoginActivity.class));
        finish();
    }

    @Override
    public void showAppOptions(List<? extends AppOption> options) {
        if (options != null) {
            MainActivity.saveOptions(this, options);
        }
    }

    @Override
    public void onDestroy() {
        splashAd = null;
        super.onDestroy();
    }

    /**
     * Runs after consent: initialises the ad SDK, tells onLaunch the splash ad's code id, then
     * loads the splash ad.
     */
    public final class Launcher {
        public void launch(Function1<? super String, ?> onLaunch) {
            AdSdkInitializer.initialize(getApplicationContext());
            onLaunch.invoke(SPLASH_CODE_ID);
            loadSplashAd();
        }
    }
}
