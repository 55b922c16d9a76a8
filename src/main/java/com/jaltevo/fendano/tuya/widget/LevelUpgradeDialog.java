/*
 * Centered popup from pop_level_upgrade for a reached level: it shows the rank title for that
 * level, a reward image chosen by level and a close icon. The level is fixed at construction and
 * read once in onCreate.
 */
package com.jaltevo.fendano.tuya.widget;

import com.lxj.xpopup.core.CenterPopupView;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.fendano.tuya.R;

import app.base.SwitchClickListener;

import app.fendano.ArtRankHelper;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class LevelUpgradeDialog extends CenterPopupView {
    public final int level;

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_level_upgrade;
    }

    @Override
    public void onCreate() {
        ((ImageView)this.findViewById(R.id.ivClose)).setOnClickListener(new SwitchClickListener(this, 10));
        ((TextView)this.findViewById(R.id.tvLevelName)).setText(ArtRankHelper.getRankTitle(this.level));
        // Levels 1 to 6 map to mipmaps lv1 to lv6, so level 3 sets lv3; any other value, such as 0
        // or 7, leaves ivReward as the layout gives it.
        switch(this.level) {
            case 1:
                ((ImageView)this.findViewById(R.id.ivReward)).setImageResource(R.mipmap.lv1);
                break;
            case 2:
                ((ImageView)this.findViewById(R.id.ivReward)).setImageResource(R.mipmap.lv2);
                break;
            case 3:
                ((ImageView)this.findViewById(R.id.ivReward)).setImageResource(R.mipmap.lv3);
                break;
            case 4:
                ((ImageView)this.findViewById(R.id.ivReward)).setImageResource(R.mipmap.lv4);
                break;
            case 5:
                ((ImageView)this.findViewById(R.id.ivReward)).setImageResource(R.mipmap.lv5);
                break;
            // Last case, so no break is needed.
            case 6:
                ((ImageView)this.findViewById(R.id.ivReward)).setImageResource(R.mipmap.lv6);
        }

    }

    public LevelUpgradeDialog(@NonNull Context context, int level) {
        super(context);
        // Runs after super(context) has already used the context.
        Intrinsics.checkNotNullParameter(context, "context");

        this.level = level;
    }
    public static final int stable = 0;
}
