/*
 * Handles the SDK's load results for a RewardAdManager. It stores each ad it receives on the
 * manager and, once the video is cached, shows it right away.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardLoadListener implements TTAdNative.RewardVideoAdListener {
    public final RewardAdManager manager;

    public RewardLoadListener(RewardAdManager manager2) {
        this.manager = manager2;
    }

    @Override
    public void onError(int code, String message) {
        // A failed load only notifies onLoadFailed, and no retry is made here.
        this.manager.callback.onLoadFailed();
        Log.e("RewardAdManager", "load RewardVideo ad error : " + code + ", " + message);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd r) {
        // The ad is kept but not shown yet, since showing waits for the cached event below.
        this.manager.rewardVideoAd = r;
        Log.e("RewardAdManager", "load RewardVideo ad success !");
    }

    /**
     * This overload without the ad is left empty, so only the overload that receives the ad acts.
     */
    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd r) {
        Log.d("RewardAdManager", "onRewardVideoCached....缓存成功");
        RewardAdManager rewardAdManager = this.manager;
        rewardAdManager.rewardVideoAd = r;
        rewardAdManager.callback.onRewardCached();
        RewardAdManager rewardAdManager2 = this.manager;
        if (rewardAdManager2.rewardVideoAd != null) {
            Activity rewardActivity = rewardAdManager2.activityRef.get();
            if (rewardActivity != null) {
                // The interaction listener is attached before showing so the first show event
                // already reaches the callback. If the activity is gone, the cached ad stays
                // unshown.
                rewardAdManager2.rewardVideoAd.setRewardAdInteractionListener(rewardAdManager2.interactionListener);
                rewardAdManager2.rewardVideoAd.showRewardVideoAd(rewardActivity);
            }
        }
    }
}
