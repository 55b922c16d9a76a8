package app.ads;

/**
 * onRewardArrived fires only for verified rewards. onRewardCached comes just before the ad is
 * shown. Every event but onRewardArrived does nothing unless an implementer overrides it.
 */
public interface RewardAdCallback {
    default void onLoadStart() {
    }

    default void onLoadFailed() {
    }

    default void onRewardCached() {
    }

    void onRewardArrived();

    default void onAdShow() {
    }

    default void onVideoError() {
    }
}
