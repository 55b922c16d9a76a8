/*
 * Dialog button handler that starts a rewarded ad for an item. Type 0 treats the target as a
 * sticker view with a StickerBean; any other type treats it as a template view with a Template.
 * Each branch shows a hint toast and takes the item binding from the view holder. It then hands
 * the view's ad manager a reward callback that will later unlock that row.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.StickerBean;
import com.jaltevo.fendano.tuya.bean.Template;
import com.jaltevo.widget.filtrate.BaseFilterView;
import com.jaltevo.widget.filtrate.FiltrateStickerView;
import com.jaltevo.widget.filtrate.FiltrateTemplateView;

import app.ads.RewardAdManager;
import app.binding.ItemImageBinding;
import app.ui2.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class RewardAdClickListener implements DialogInterface.OnClickListener {
    public final Object bean;
    public final BaseViewHolder holder;
    /**
     * Decides how target and bean are cast in onClick. A type that does not match the objects
     * passed in causes a ClassCastException there.
     */
    public final int type;
    public final Object target;
    public RewardAdClickListener(BaseFilterView filterView, Object bean, BaseViewHolder holder, int type) {
        this.type = type;
        this.target = filterView;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            case 0: {
                FiltrateStickerView stickerView = (FiltrateStickerView) target;
                StickerBean bean = (StickerBean) this.bean;
                BaseViewHolder holder = this.holder;
                Intrinsics.checkNotNullParameter(stickerView, "this$0");
                Intrinsics.checkNotNullParameter(bean, "$bean");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // The hint appears before the ad starts loading.
                Toast.makeText(stickerView.getContext(), R.string.ad_tip, Toast.LENGTH_LONG).show();
                ItemImageBinding binding = (ItemImageBinding) holder.binding;
                RewardAdManager mRewardAdManager = stickerView.adHelper;
                // An unset ad manager throws inside this Kotlin helper. The following throw null
                // is never reached and only makes the branch end in a throw.
                if (mRewardAdManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRewardAdManager");
                    throw null;
                }
                // The callback receives the sticker view, bean and binding so it can unlock this
                // exact row when the reward arrives.
                mRewardAdManager.setCallbackAndLoad(new StickerRewardCallback(stickerView, bean, binding));
                return;
            }
            // Every type other than 0 lands here, including values such as 1 or -1.
            default: {
                FiltrateTemplateView templateView = (FiltrateTemplateView) target;
                Template bean = (Template) this.bean;
                BaseViewHolder holder = this.holder;
                Intrinsics.checkNotNullParameter(templateView, "this$0");
                Intrinsics.checkNotNullParameter(bean, "$bean");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Toast.makeText(templateView.getContext(), R.string.ad_tip, Toast.LENGTH_LONG).show();
                ItemImageBinding binding = (ItemImageBinding) holder.binding;
                RewardAdManager mRewardAdManager = templateView.adHelper;
                if (mRewardAdManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRewardAdManager");
                    throw null;
                }
                mRewardAdManager.setCallbackAndLoad(new TemplateRewardCallback(templateView, bean, binding));
            }
        }
    }
}
