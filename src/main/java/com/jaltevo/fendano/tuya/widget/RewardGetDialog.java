/*
 * Centered popup announcing a reward, with an icon, a count and close and go buttons. The icon can
 * come from a drawable resource, a URL loaded with Glide, or both. When both are given, the
 * resource is set first and the Glide load replaces it once it finishes. The Integer callback is
 * only stored and exposed through getCallback. The close and go buttons get handlers that receive
 * this dialog.
 */
package com.jaltevo.fendano.tuya.widget;

import com.lxj.xpopup.core.CenterPopupView;
import app.base.ActionClickListener;
import app.base.ClickActionListener;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.fendano.tuya.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.bumptech.glide.Glide;

@StabilityInferred(parameters = 0)
public final class RewardGetDialog extends CenterPopupView {
    /**
     * Nullable drawable resource id; null skips the resource step.
     */
    public final Integer rewardIcon;
    public final int awardCount;
    /**
     * Nullable; null skips the Glide load, leaving the resource icon or the layout's default.
     */
    public final String iconUrl;
    public final Function1<Integer, Unit> callback;
    public static final int STABLE;

    public final Function1<Integer, Unit> getCallback() {
        return callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_get_reward;
    }

    @Override
    public void onCreate() {
        ((ImageView)this.findViewById(R.id.ivClose)).setOnClickListener((new ActionClickListener(this, 15)));
        Integer icon = this.rewardIcon;
        if (icon != null) {
            ((ImageView)this.findViewById(R.id.ivRewardIcon)).setImageResource(this.rewardIcon);
        }

        String url = this.iconUrl;
        if (url != null) {
            Glide.with(this.getContext()).load(url).into((ImageView)this.findViewById(R.id.ivRewardIcon));
        }

        ((TextView)this.findViewById(R.id.tvAward)).setText(this.awardCount);
        ((Button)this.findViewById(R.id.btnGo)).setOnClickListener((new ClickActionListener(this, 15)));
    }

    public RewardGetDialog(
            @NonNull Context context,
            Integer rewardIcon,
            int awardCount,
            String iconUrl,
            Function1<? super Integer, Unit> callback
    ) {
        super(context);
        this.rewardIcon = rewardIcon;
        this.awardCount = awardCount;
        this.iconUrl = iconUrl;
        // The cast only narrows the declared wildcard type. A Function1 that accepts any supertype
        // of Integer can still be invoked with an Integer.
        this.callback = (Function1<Integer, Unit>)callback;
    }

    static {
        STABLE = 0;
    }
}
