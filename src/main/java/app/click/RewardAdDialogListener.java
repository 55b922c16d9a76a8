/*
 * On a dialog button press, shows a long toast saying an ad is loading and asks the drawing
 * activity's reward ad manager to reload its ad.
 */
package app.click;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jaltevo.onedraw.OneDrawActivity;
import com.jaltevo.fendano.tuya.R;

import kotlin.jvm.internal.Intrinsics;

import app.ads.RewardAdManager;

public final class RewardAdDialogListener implements DialogInterface.OnClickListener {
    public final OneDrawActivity activity;

    public RewardAdDialogListener(OneDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        OneDrawActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Toast.makeText(activity, activity.getString(R.string.ad_loading), Toast.LENGTH_LONG).show();
        RewardAdManager mRewardAdManager = activity.rewardAdManager;
        // If the activity has not yet set its ad manager, this throws
        // UninitializedPropertyAccessException after the toast has already appeared.
        if (mRewardAdManager != null) {
            mRewardAdManager.reloadAd();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mRewardAdManager");
            throw null;
        }
    }
}
