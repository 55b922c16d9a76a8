package com.jaltevo.fendano.tuya.widget;

import com.lxj.xpopup.core.CenterPopupView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.widget.animatesvg.AnimatedSvgView;

import text.split.p_2;

import app.listeners.ActivityClickHandler;

import v9.Intrinsics;

/**
 * Hint popup that holds an animated SVG view from the pop_hint_draw layout.
 */
@StabilityInferred(parameters = 0)
public final class HintDrawDialog extends CenterPopupView {
    public AnimatedSvgView svgView;

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        // Both lookups go through constraint_layout, so anim_svg_view and btnReset must sit inside
        // it in the layout.
        ViewGroup constraintLayout = (ConstraintLayout) findViewById(R.id.constraint_layout);
        View viewById = constraintLayout.findViewById(R.id.anim_svg_view);
        Intrinsics.e(viewById, "layout.findViewById(R.id.anim_svg_view)");
        svgView = (AnimatedSvgView) viewById;
        ((TextView) constraintLayout.findViewById(R.id.btnReset)).setOnClickListener(new ActivityClickHandler(this, 11));
        // The SVG URL is always null here, so this path ends in a NullPointerException
        p_2.Z(null, "/", 0, false, 6);
        throw null;
    }

    public final String getSvgUrl() {
        return null;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_hint_draw;
    }

    protected HintDrawDialog() {
        super(null);
    }
    public static final int stable = 0;
}
