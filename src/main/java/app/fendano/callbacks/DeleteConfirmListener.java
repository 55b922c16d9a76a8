/*
 * Dialog click handler with two behaviours picked by mode. Mode 0 deletes the saved images under
 * the DCIM directory and restarts the creation list screen. Any other mode shows an ad tip and
 * reloads the fragment's reward ad. target must hold the activity or fragment matching the mode,
 * or the cast throws ClassCastException.
 */
package app.fendano.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.MySandCreationActivity;

import java.io.File;

import app.ads.RewardAdManager;
import app.works.SandSelectFragment;
import kotlin.jvm.internal.Intrinsics;
import app.util2.ImageStorage;

/**
 * 删除全部作品或观看奖励广告的对话框点击监听器
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    /**
     * 0 selects the delete-all path; any other value selects the reward ad path.
     */
    public final int mode;
    /**
     * Cast to MySandCreationActivity when mode is 0, otherwise to SandSelectFragment.
     */
    public final Object target;

    public DeleteConfirmListener(Object target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        switch (mode)
        {
            case 0:
            {
                final MySandCreationActivity creationActivity = (MySandCreationActivity) target;
                Toast.makeText(creationActivity, creationActivity.getString(R.string.all_image_delete), Toast.LENGTH_SHORT).show();
                // The toast is shown before the recursive delete starts, not after it completes.
                creationActivity.deleteRecursive(new File(ImageStorage.getDcimDir(false)));
                // Finishing and relaunching with the same intent reloads the list, and the zero
                // transitions make the restart look like an in-place refresh.
                creationActivity.finish();
                creationActivity.overridePendingTransition(0, 0);
                creationActivity.startActivity(creationActivity.getIntent());
                creationActivity.overridePendingTransition(0, 0);
            }
            break;
            default:
            {
                final SandSelectFragment fragment = (SandSelectFragment)target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Toast.makeText(fragment.getContext(), R.string.ad_tip, Toast.LENGTH_LONG).show();
                RewardAdManager rewardAdManager = fragment.rewardAdManager;
                // An unset rewardAdManager throws an uninitialized property exception instead of
                // skipping the reload.
                if (rewardAdManager != null) {
                    rewardAdManager.reloadAd();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mRewardAdManager");
                }
            }
            break;
        }
    }
}
