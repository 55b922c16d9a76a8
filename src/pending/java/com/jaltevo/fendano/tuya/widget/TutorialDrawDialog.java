package com.jaltevo.fendano.tuya.widget;

import com.lxj.xpopup.core.CenterPopupView;

import app.base.ActionClickListener;
import app.base.ActionClickListener2;
import app.base.ClickActionListener;
import app.base.SwitchClickListener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.colorspace.d_2;
import androidx.compose.ui.graphics.colorspace.l_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaltevo.fendano.tuya.R;

import text.split.StringUtils;

import svg.SvgLoadTask;

/**
 * Popup that shows a tutorial SVG path by path, with close, reset, play and pause buttons.
 */
@StabilityInferred(parameters = 0)
public final class TutorialDrawDialog extends CenterPopupView {
    public final String svgUrl;
    public final String imageUrl;
    public TutorialSvgView svgView;
    public static final int STABLE;

    public final String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_tutorial_draw;
    }

    public final String getSvgUrl() {
        return svgUrl;
    }

    /**
     * svgUrl must be non-null here, because it is read for both the name and the download.
     */
    @Override
    public void initPopupContent() {
        super.initPopupContent();
        View root = this.findViewById(R.id.constraint_layout);
        ConstraintLayout layout = (ConstraintLayout) root;
        // The SVG view is looked up inside constraint_layout and stored before the load task
        // starts.
        TutorialSvgView animView = (TutorialSvgView) layout.findViewById(R.id.anim_svg_view);
        this.svgView = animView;
        ((ImageView) this.findViewById(R.id.close)).setOnClickListener((new ActionClickListener(this, 16)));
        ((TextView) layout.findViewById(R.id.btnReset)).setOnClickListener((new ClickActionListener(this, 16)));
        ((TextView) this.findViewById(R.id.btnPlay)).setOnClickListener((new SwitchClickListener(this, 11)));
        ((TextView) this.findViewById(R.id.btnPause)).setOnClickListener((new ActionClickListener2(this, 12)));
        // The part after the last "/" of the svg url is handed to the task as its name.
        new SvgLoadTask(
                this.getContext(),
                this.svgUrl.substring(StringUtils.lastIndexOf(this.svgUrl, "/", 0, false,
                        6) + 1),
                new d_2(this, 6),
                new l_2(this, 5)
        ).execute(new String[]{this.svgUrl});
    }

    public TutorialDrawDialog(@NonNull Context context, String svgUrl, String imageUrl) {
        super(context);
        this.svgUrl = svgUrl;
        this.imageUrl = imageUrl;
    }

    static {
        STABLE = 0;
    }
}
