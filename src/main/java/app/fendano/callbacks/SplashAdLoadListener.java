/*
 * Drives the splash ad on the splash screen through the ad SDK's load and render callbacks. A load
 * or render failure ends the splash at once. A successful render records the ad on the activity,
 * registers a close listener that ends the splash, and places the ad view in the splash container.
 * A successful load alone does nothing, because display waits for the render callback.
 */
package app.fendano.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.jaltevo.fendano.tuya.ui.SplashActivity;

public class SplashAdLoadListener implements TTAdNative.CSJSplashAdListener {

    public final SplashActivity activity;

    public SplashAdLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashLoadSuccess() {
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        activity.finishSplash();
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
        activity.finishSplash();
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        // Stored on the activity so it knows a rendered ad exists and keeps a reference to it.
        activity.splashRendered = true;
        activity.splashAd = csjSplashAd;
        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                activity.finishSplash();
            }
        });

        // Detach the ad view from any previous parent before showing it
        View view = csjSplashAd.getSplashView();
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        // Clearing the container first leaves just this ad view in it.
        activity.splashContainer.removeAllViews();
        activity.splashContainer.addView(view);
    }
}
