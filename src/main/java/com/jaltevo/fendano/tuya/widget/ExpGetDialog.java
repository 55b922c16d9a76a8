/*
 * Centered popup from pop_exp_reward that shows a title, an award text built from the score, and a
 * close icon. Both values are fixed at construction and written to the views once in onCreate.
 */
package com.jaltevo.fendano.tuya.widget;

import com.lxj.xpopup.core.CenterPopupView;
import app.util.GraphicsTextHelpers;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.fendano.tuya.R;

import app.listeners.ActionClickListener;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class ExpGetDialog extends CenterPopupView {
    public final int score;
    public final String title;

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_exp_reward;
    }

    @Override
    public void onCreate() {
        ((TextView)this.findViewById(R.id.tvTitle)).setText((CharSequence)this.title);
        ((ImageView)this.findViewById(R.id.ivClose)).setOnClickListener(new ActionClickListener(this, 12));
        ((TextView)this.findViewById(R.id.tvAward)).setText((CharSequence)GraphicsTextHelpers.charToBuilder('+').append(this.score).toString());

    }

    public final int getScore() {
        return this.score;
    }

    public final String getTitle() {
        return this.title;
    }

    public ExpGetDialog(@NonNull Context context, int score, String title) {
        super(context);
        // Runs after super(context) has already used the context.
        Intrinsics.checkNotNullParameter(context, "context");

        this.score = score;
        // May be null; onCreate sets it as is.
        this.title = title;
    }
    public static final int stable = 0;
}
