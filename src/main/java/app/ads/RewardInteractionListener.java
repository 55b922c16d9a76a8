/*
 * Relays playback events of a shown rewarded ad to the owning RewardAdManager's current callback.
 * Only show, verified reward and video error reach the callback. Clicks, close, completion and
 * skips are only logged.
 */
package app.ads;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final RewardAdManager manager;

    public RewardInteractionListener(RewardAdManager manager2) {
        this.manager = manager2;
    }

    @Override
    public void onAdShow() {
        // Reads manager.callback when the event arrives, so a callback replaced by
        // setCallbackAndLoad receives later events.
        this.manager.callback.onAdShow();
        Log.d("RewardAdManager", "onRewardedAdShow");
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d("RewardAdManager", "onRewardClick");
    }

    @Override
    public void onAdClose() {
        Log.d("RewardAdManager", "onRewardedAdClosed");
    }

    @Override
    public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle extras) {
        // An unverified reward is dropped, so onRewardArrived never runs for it.
        if (rewardVerify) {
            this.manager.callback.onRewardArrived();
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
    }

    @Override
    public void onVideoComplete() {
        Log.d("RewardAdManager", "onVideoComplete");
    }

    @Override
    public void onVideoError() {
        this.manager.callback.onVideoError();
        Log.d("RewardAdManager", "onVideoError");
    }

    @Override
    public void onSkippedVideo() {
        Log.d("RewardAdManager", "onSkippedVideo");
    }
}
