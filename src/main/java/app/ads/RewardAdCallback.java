package app.ads;

/**
 * onRewardArrived fires only for verified rewards. onRewardCached comes just before the ad is
 * shown.
 */
public interface RewardAdCallback {
    void onLoadStart();

    void onLoadFailed();

    void onRewardCached();

    void onRewardArrived();

    void onAdShow();

    void onVideoError();
}
