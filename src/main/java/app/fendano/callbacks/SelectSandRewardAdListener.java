/*
 * Loads and immediately shows a rewarded video ad for the sand selection screen. When the ad
 * loads, the listener stores it on the activity, attaches an interaction listener and then shows
 * it. Only a valid reward named "lava" has an effect: it persists the GET_LAVA flag and hides the
 * lava lock icon. Load errors log and show a short toast; every other callback only logs.
 */
package app.fendano.callbacks;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.SelectSandActivity;

public class SelectSandRewardAdListener implements TTAdNative.RewardVideoAdListener {

    public final SelectSandActivity activity;

    public SelectSandRewardAdListener(SelectSandActivity selectSandActivity) {
        this.activity = selectSandActivity;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
    public void onError(int i, String str) {
        Log.e("SelectSandActivity", "Callback --> onError: " + i + ", " + String.valueOf(str));
        Toast.makeText(this.activity, R.string.loading_failture_friendly, Toast.LENGTH_SHORT).show();
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
    public void onRewardVideoAdLoad(TTRewardVideoAd tTRewardVideoAd) {
        Log.e("SelectSandActivity", "Callback --> onRewardVideoAdLoad");
        // The ad is kept on the activity, and the interaction listener is attached before
        // showRewardVideoAd so the ad's events reach it.
        this.activity.rewardVideoAd = tTRewardVideoAd;
        this.activity.rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public void onAdClose() {
                Log.d("SelectSandActivity", "Callback --> rewardVideoAd close");
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public void onAdShow() {
                Log.d("SelectSandActivity", "Callback --> rewardVideoAd show");
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public void onAdVideoBarClick() {
                Log.d("SelectSandActivity", "Callback --> rewardVideoAd bar click");
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public void onRewardArrived(boolean z, int i, Bundle bundle) {
                // Missing keys give 0 from getInt and getFloat and null from getString, so an
                // absent reward name matches nothing below.
                int i2 = bundle.getInt("reward_extra_key_error_code");
                String string = bundle.getString("reward_extra_key_error_msg");
                String string2 = bundle.getString("reward_extra_key_reward_name");
                int i3 = bundle.getInt("reward_extra_key_reward_amount");
                float f2 = bundle.getFloat("reward_extra_key_reward_propose");
                StringBuilder sb = new StringBuilder();
                sb.append("Callback --> rewardVideoAd has onRewardArrived \n奖励是否有效：");
                sb.append(z);
                sb.append("\n奖励类型：");
                sb.append(i);
                sb.append("\n奖励名称：");
                sb.append(string2);
                sb.append("\n奖励数量：");
                sb.append(i3);
                sb.append("\n建议奖励百分比：");
                sb.append(f2);
                Log.e("SelectSandActivity", sb.toString());
                // An invalid reward logs the SDK error code and message and grants nothing.
                if (!z) {
                    Log.d("SelectSandActivity", "发送奖励失败 code：" + i2 + "\n msg：" + string);
                } else if ("lava".equals(string2)) {
                    // The outer class's this is needed inside the anonymous listener to reach the
                    // activity.
                    SelectSandActivity selectSandActivity = SelectSandRewardAdListener.this.activity;
                    // apply writes asynchronously; the flag marks lava as unlocked in the default
                    // preferences.
                    PreferenceManager.getDefaultSharedPreferences(selectSandActivity).edit().putBoolean("GET_LAVA", true).apply();
                    SelectSandRewardAdListener.this.activity.findViewById(R.id.ivLockLava).setVisibility(View.GONE);
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public void onRewardVerify(boolean z, int i, String str, int i2, String str2) {
                StringBuilder sb = new StringBuilder();
                sb.append("verify:");
                sb.append(z);
                sb.append(" amount:");
                sb.append(i);
                sb.append(" name:");
                sb.append(str);
                sb.append(" errorCode:");
                sb.append(i2);
                sb.append(" errorMsg:");
                Log.e("SelectSandActivity", "Callback --> " + sb.append(str2).toString());
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public void onSkippedVideo() {
                Log.e("SelectSandActivity", "Callback --> rewardVideoAd has onSkippedVideo");
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public void onVideoComplete() {
                Log.d("SelectSandActivity", "Callback --> rewardVideoAd complete");
            }

            @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
            public void onVideoError() {
                Log.e("SelectSandActivity", "Callback --> rewardVideoAd error");
            }
        });
        SelectSandActivity selectSandActivity = this.activity;
        // Shown as soon as it loads, under a custom scene labelled "select_sand".
        selectSandActivity.rewardVideoAd.showRewardVideoAd(selectSandActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "select_sand");
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
    public void onRewardVideoCached() {
        Log.e("SelectSandActivity", "Callback --> onRewardVideoCached");
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
    public void onRewardVideoCached(TTRewardVideoAd tTRewardVideoAd) {
        Log.e("SelectSandActivity", "Callback --> onRewardVideoCached");
    }
}
