/*
 * Runs when the user confirms the unlock dialog for a locked tutorial. It shows an ad tip toast,
 * then has the fragment's reward ad manager load an ad with a TutorialRewardCallback for this
 * tutorial and card. The unlock itself happens later, in that callback, once the reward arrives.
 */
package app.works;

import android.content.DialogInterface;
import android.widget.Toast;

import app.ads.RewardAdManager;
import app.base.BaseFragment;
import app.binding.CardItemBinding;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppTutorial;

import kotlin.jvm.internal.Intrinsics;

public final class RewardAdClickListener
implements DialogInterface.OnClickListener {
    public final TutorialFragment fragment;
    public final AppTutorial tutorial;
    public final TutorialFragment.TutorialAdapter adapter;
    public final CardItemBinding binding;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        BaseFragment fragment = this.fragment;
        AppTutorial tutorial = this.tutorial;
        TutorialFragment.TutorialAdapter adapter = this.adapter;
        CardItemBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        // The tip toast is shown even when the tutorial is null; in that case no ad is loaded.
        Toast.makeText(fragment.getBaseActivity(), R.string.ad_tip, Toast.LENGTH_LONG).show();
        if (tutorial != null) {
            // The reward callback is bound to the adapter's fragment, the one that built it.
            TutorialFragment outer = (TutorialFragment) fragment;
            RewardAdManager manager = outer.rewardAd;
            // rewardAd must be initialized before any click, or this throws.
            if (manager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rewardAd");
                throw null;
            }
            // Sets the callback and starts loading in one call. The card binding travels with the
            // callback so the card's lock view can be hidden when the reward arrives.
            manager.setCallbackAndLoad(new TutorialRewardCallback(outer, tutorial, binding));
        }
    }

    /**
     * The adapter is kept only for the non-null check in onClick; the ad flow itself uses the
     * fragment, tutorial and binding.
     */
    public RewardAdClickListener(TutorialFragment tutorialFragment, AppTutorial appTutorial, TutorialFragment.TutorialAdapter tutorialAdapter, CardItemBinding cardItemBinding) {
        this.fragment = tutorialFragment;
        this.tutorial = appTutorial;
        this.adapter = tutorialAdapter;
        this.binding = cardItemBinding;
    }
}
