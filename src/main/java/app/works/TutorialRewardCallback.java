/*
 * Reacts to reward ad events for one locked tutorial card. A load failure shows a toast. When the
 * reward arrives, the unlock flag is saved to the default shared preferences, the card's lock view
 * is hidden, and a reward dialog opens whose action starts the tutorial through
 * TutorialStartLambda. The other ad events do nothing.
 */
package app.works;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.util.XPopupUtils;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import app.ads.RewardAdCallback;
import app.binding.CardItemBinding;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppTutorial;
import com.jaltevo.fendano.tuya.widget.RewardGetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialRewardCallback
implements RewardAdCallback {
    public final AppTutorial tutorial;
    public final CardItemBinding binding;
    public final TutorialFragment fragment;

    public TutorialRewardCallback(TutorialFragment tutorialFragment, AppTutorial appTutorial, CardItemBinding cardItemBinding) {
        this.fragment = tutorialFragment;
        this.tutorial = appTutorial;
        this.binding = cardItemBinding;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFailed() {
        // Uses the fragment's context, so the toast relies on the fragment still being attached
        // when the load fails.
        Toast.makeText(this.fragment.getContext(), R.string.loading_failture_friendly, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onRewardCached() {
    }

    @Override
    public void onRewardArrived() {
        Context context = this.fragment.getContext();
        StringBuilder sb = new StringBuilder();
        // The key is "tutorial" followed by the id, giving one flag per tutorial. For example, id
        // 42 gives tutorial42.
        sb.append("tutorial");
        sb.append(this.tutorial.getId());
        String key = sb.toString();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        // Remember that this tutorial has been unlocked
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, true).apply();
        // GONE, so the card shows as unlocked at once without a reload.
        View lockView = this.binding.icon;
        Intrinsics.checkNotNullExpressionValue(lockView, "binding.ivLock");
        lockView.setVisibility(View.GONE);
        this.fragment.getBaseActivity();
        PopupInfo popupConfig = new PopupInfo();
        // Tapping outside does not close the dialog, so it can only be left through its own
        // controls.
        popupConfig.isDismissOnTouchOutside = Boolean.FALSE;
        // Width is capped at 80% of the app width in integer arithmetic. For example, an app width
        // of 1080 px gives 864.
        popupConfig.maxWidth = XPopupUtils.getAppWidth(this.fragment.getContext()) * 80 / 100;
        // The dialog receives the get_reward_tip text, the tutorial URL and an action that opens
        // the tutorial detail screen for this same tutorial.
        BasePopupView basePopupView = new RewardGetDialog(this.fragment.getContext(), null, R.string.get_reward_tip, this.tutorial.getUrl(), new TutorialStartLambda(this.fragment, this.tutorial));
        if (basePopupView instanceof CenterPopupView || basePopupView instanceof BottomPopupView || basePopupView instanceof AttachPopupView || basePopupView instanceof ImageViewerPopupView || basePopupView instanceof PositionPopupView) {
            popupConfig.getClass();
        }
        // The config is attached before show() so the dialog appears with these settings.
        basePopupView.popupInfo = popupConfig;
        basePopupView.show();
    }

    @Override
    public void onVideoError() {
    }
}
