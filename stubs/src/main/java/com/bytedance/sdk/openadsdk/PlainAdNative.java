package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

/**
 * The stand-in SDK's plain ads: a load succeeds on the main thread; a reward video is a plain
 * full-screen view that, when closed, reports the reward as earned; a splash ad is a plain view
 * that closes when skipped or after three seconds.
 */
final class PlainAdNative implements TTAdNative {
    static final long SPLASH_MILLIS = 3000;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    PlainAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        // Unlike the Pangle SDK, which fetches an ad over the network and can report a load error
        // for many reasons, this stub loads without any network, and the only failure is an SDK
        // that is not ready.
        main.post(() -> {
            if (!TTAdSdk.isSdkReady()) {
                listener.onError(4000, "TTAdSdk is not started");
                return;
            }
            RewardVideo ad = new RewardVideo(adSlot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        // This stub ignores the timeout; the Pangle SDK reports a failed load when the timeout
        // passes first.
        main.post(() -> {
            if (!TTAdSdk.isSdkReady()) {
                listener.onSplashLoadFail(new CSJAdError(4000, "TTAdSdk is not started"));
                return;
            }
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new Splash());
        });
    }

    private static TextView label(Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private final class RewardVideo implements TTRewardVideoAd, MediationRewardManager {
        private final AdSlot slot;
        private RewardAdInteractionListener listener;

        RewardVideo(AdSlot slot) {
            this.slot = slot;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
        }

        @Override
        public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            FrameLayout root = new FrameLayout(activity);
            root.setBackgroundColor(0xFF303F9F);
            root.addView(label(activity, "广告", 28), new FrameLayout.LayoutParams(-1, -1));
            TextView close = label(activity, "关闭", 16);
            close.setPadding(32, 32, 32, 32);
            close.setOnClickListener(v -> dialog.dismiss());
            root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            dialog.setContentView(root);
            // Unlike the Pangle SDK, which grants a reward only after enough of the video has
            // played, this stub's dismiss path calls closed(), which reports the video complete
            // and the reward verified and arrived on any close, even one right after the ad shows.
            dialog.setOnDismissListener(d -> closed());
            dialog.show();
            if (listener != null) {
                listener.onAdShow();
            }
        }

        private void closed() {
            if (listener == null) {
                return;
            }
            listener.onVideoComplete();
            listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, "");
            Bundle extra = new Bundle();
            extra.putString("reward_extra_key_reward_name", slot.rewardName);
            extra.putInt("reward_extra_key_reward_amount", slot.rewardAmount);
            extra.putFloat("reward_extra_key_reward_propose", 1f);
            listener.onRewardArrived(true, 0, extra);
            listener.onAdClose();
        }

        @Override
        public MediationRewardManager getMediationManager() {
            return this;
        }

        @Override
        public void destroy() {
            listener = null;
        }
    }

    private final class Splash implements CSJSplashAd {
        private SplashAdListener listener;
        private View view;
        private boolean closed;

        @Override
        public View getSplashView() {
            if (view == null) {
                FrameLayout root = new FrameLayout(context);
                root.setBackgroundColor(0xFF00897B);
                root.addView(label(context, "广告", 28), new FrameLayout.LayoutParams(-1, -1));
                TextView skip = label(context, "跳过", 16);
                skip.setPadding(32, 32, 32, 32);
                skip.setOnClickListener(v -> close(1));
                root.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
                root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        if (listener != null) {
                            listener.onSplashAdShow(Splash.this);
                        }
                        main.postDelayed(() -> close(2), SPLASH_MILLIS);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                view = root;
            }
            return view;
        }

        private void close(int closeType) {
            if (!closed) {
                closed = true;
                if (listener != null) {
                    listener.onSplashAdClose(this, closeType);
                }
            }
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }
    }
}
