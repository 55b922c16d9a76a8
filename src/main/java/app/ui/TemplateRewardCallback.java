/*
 * Reward-ad callback for one template row. Only two events act. A failed load shows a short toast.
 * An arrived reward stores an unlocked flag in default shared preferences, hides the row's mask
 * and lock, and opens a RewardGetDialog with the template's URL. The remaining events do nothing.
 */
package app.ui;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.util.XPopupUtils;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.Template;
import com.jaltevo.fendano.tuya.widget.RewardGetDialog;
import com.jaltevo.widget.filtrate.FiltrateTemplateView;

import java.util.Objects;

import app.ads.RewardAdCallback;
import app.binding.ItemImageBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateRewardCallback implements RewardAdCallback {
    public final Template bean;
    public final ItemImageBinding binding;
    public final FiltrateTemplateView view;

    public TemplateRewardCallback(FiltrateTemplateView view, Template bean, ItemImageBinding binding) {
        this.view = view;
        this.bean = bean;
        this.binding = binding;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onLoadFailed() {
        Toast.makeText(this.view.getContext(), R.string.loading_failture_friendly, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onRewardArrived() {
        ItemImageBinding itemImageBinding = binding;
        Context context = view.getContext();
        StringBuilder sb = new StringBuilder();
        sb.append("template");
        sb.append(bean.getId());
        // For example, id 7 gives "template7". TutorialDeleteListener writes the same key format
        // for tutorials, so a template and a tutorial with equal ids read the same flag.
        String id = sb.toString();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(id, "key");
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the flag can be read immediately.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(id, true).apply();
        View maskView = itemImageBinding.mask;
        Intrinsics.checkNotNullExpressionValue(maskView, "binding.mask");
        // GONE, so the mask and lock take no space once the row is unlocked.
        maskView.setVisibility(View.GONE);
        View lockView = itemImageBinding.lock;
        Intrinsics.checkNotNullExpressionValue(lockView, "binding.lock");
        lockView.setVisibility(View.GONE);
        view.getContext();
        PopupInfo builder = new PopupInfo();
        builder.isDismissOnTouchOutside = Boolean.FALSE;
        BasePopupView xPopup = new RewardGetDialog(view.getContext(), null, R.string.get_reward_tip, this.bean.getUrl(), TemplateCallback.instance);
        if (xPopup instanceof CenterPopupView) {
            Objects.requireNonNull(builder);
        } else if (xPopup instanceof BottomPopupView) {
            Objects.requireNonNull(builder);
        } else if (xPopup instanceof AttachPopupView) {
            Objects.requireNonNull(builder);
        } else if (xPopup instanceof ImageViewerPopupView) {
            Objects.requireNonNull(builder);
        } else if (xPopup instanceof PositionPopupView) {
            Objects.requireNonNull(builder);
        }
        // Multiplying before dividing keeps integer precision: a 720-pixel-wide app gives 720 * 80
        // / 100 = 576.
        builder.maxWidth = (XPopupUtils.getAppWidth(view.getContext()) * 80) / 100;
        // The settings are attached before show() so they are in place when it runs.
        xPopup.popupInfo = builder;
        xPopup.show();
    }

    @Override
    public void onRewardCached() {
    }

    @Override
    public void onVideoError() {
    }
}
