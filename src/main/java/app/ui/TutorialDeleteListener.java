/*
 * Dialog button handler that shows a hint toast and, when a tutorial is given, loads a rewarded ad
 * through the owning popup's ad manager. A failed load shows a short toast. An arrived reward
 * stores the unlock flag, hides the card's icon and selects the tutorial on the popup. Other ad
 * events do nothing.
 */
package app.ui;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import app.ads.RewardAdCallback;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppTutorial;
import com.jaltevo.widget.filtrate.TutorialFilterPopup;

import app.binding.CardImageBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialDeleteListener implements DialogInterface.OnClickListener {
    public final AppTutorial bean;
    public final CardImageBinding binding;
    public final TutorialFilterPopup owner;

    public TutorialDeleteListener(TutorialFilterPopup owner, AppTutorial bean, CardImageBinding binding) {
        this.owner = owner;
        this.bean = bean;
        this.binding = binding;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TutorialFilterPopup owner = this.owner;
        AppTutorial bean = this.bean;
        CardImageBinding cardImageBinding = binding;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Only the owner and binding are checked here; bean may be null and is handled below.
        Intrinsics.checkNotNullParameter(cardImageBinding, "$binding");
        // The hint appears before anything else happens.
        Toast.makeText(owner.getContext(), R.string.ad_tip, Toast.LENGTH_LONG).show();
        // With a null tutorial, the toast above is all that happens and no ad loads.
        if (bean != null) {
            // The anonymous callback captures owner, bean and binding, so its later events act on
            // this same card.
            owner.mRewardAdManager.setCallbackAndLoad(new RewardAdCallback() {
                @Override
                public void onLoadStart() {
                }

                @Override
                public void onLoadFailed() {
                    Toast.makeText(owner.getContext(), R.string.loading_failture_friendly, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRewardCached() {
                }

                // The reward unlocks the tutorial for good ("template<id>", as isLocked reads it)
                // and opens it.
                @Override
                public void onRewardArrived() {
                    PreferenceManager.getDefaultSharedPreferences(owner.getContext()).edit()
                            .putBoolean("template" + bean.getId(), true).apply();
                    // Only the card's icon is hidden; unlike sticker and template rows, there is
                    // no separate mask or lock to clear.
                    cardImageBinding.icon.setVisibility(View.GONE);
                    owner.dispatchTutorialSelected(bean);
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onVideoError() {
                }
            });
        }
    }
}
