/*
 * Loads a rewarded video ad for one ad code and forwards its events to a RewardAdCallback. The
 * manager owns two SDK listeners, RewardLoadListener and RewardInteractionListener. They read its
 * callback, activity and ad fields back through their manager reference. Loading starts with
 * setCallbackAndLoad or reloadAd. Once the ad is cached, the load listener shows it at once on the
 * held activity.
 */
package app.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;

import java.lang.ref.SoftReference;

public class RewardAdManager {
    public String codeId = null;
    public TTAdNative.RewardVideoAdListener loadListener;
    public TTRewardVideoAd rewardVideoAd;
    public TTRewardVideoAd.RewardAdInteractionListener interactionListener;
    public RewardAdCallback callback;
    /**
     * Held softly so the manager does not keep the activity alive. When the activity has been
     * cleared, loading and showing are skipped.
     */
    public SoftReference<Activity> activityRef;


    public RewardAdManager(String codeId0, RewardAdCallback rewardVideoView, Activity activity) {
        this.codeId = codeId0;
        this.activityRef = new SoftReference<>(activity);
        // With a null callback no listeners are built here, so setCallbackAndLoad must run before
        // loadAd, which would otherwise hand the SDK a null listener.
        if (rewardVideoView != null) {
            this.callback = rewardVideoView;
            this.loadListener = new RewardLoadListener(this);
            this.interactionListener = new RewardInteractionListener(this);
        }
    }

    public void setCallbackAndLoad(RewardAdCallback callback) {
        this.callback = callback;
        this.loadListener = new RewardLoadListener(this);
        this.interactionListener = new RewardInteractionListener(this);
        callback.onLoadStart();
        this.loadAd();
    }

    public final void loadAd() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        // Falls back to a fixed user ID when no user is signed in.
        String sss = "1111";
        UserInfoBean userInfo = TuyaApplication.currentUser;
        if (userInfo != null) {
            sss = userInfo.getId();
        }
        // Every request uses orientation value 1, muted mediation playback and no splash shake
        // button.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(1)

                .setUserID(sss)

                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true)
                        .setSplashShakeButton(false)
                        .build())
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, this.loadListener);

    }

    /**
     * 重新加载
     */
    public void reloadAd() {
        // The callback must already be set, because onLoadStart is called on it before loading.
        callback.onLoadStart();
        this.loadAd();
    }

    public void destroy2() {
        // Only the mediation part of the last loaded ad is destroyed. Without a loaded ad this
        // does nothing.
        if (rewardVideoAd != null && rewardVideoAd.getMediationManager() != null) {
            rewardVideoAd.getMediationManager().destroy();
        }
    }
}
