/*
 * Popup that downloads an SVG from the URL given at construction and shows it in an
 * AnimatedSvgView. initPopupContent finds the views, wires btnReset and starts a DownloadTask with
 * showSvg and dismiss as its callbacks; the file name is the text after the last "/", so
 * "a/b/c.svg" gives "c.svg" and a URL with no "/" is used whole. showSvg reads the saved file as
 * UTF-8 text and passes it to the view.
 */
package com.jaltevo.fendano.tuya.widget;

import com.lxj.xpopup.core.CenterPopupView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.widget.animatesvg.AnimatedSvgView;

import app.download.DownloadTask;

import android.content.Context;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import app.listeners.ActivityClickHandler;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class HintDrawDialog extends CenterPopupView {
    public AnimatedSvgView svgView;

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        // Views are looked up inside constraint_layout.
        ViewGroup constraintLayout = (ConstraintLayout) findViewById(R.id.constraint_layout);
        View viewById = constraintLayout.findViewById(R.id.anim_svg_view);
        Intrinsics.checkNotNullExpressionValue(viewById, "layout.findViewById(R.id.anim_svg_view)");
        // Must be set before the download starts, since showSvg writes to it.
        svgView = (AnimatedSvgView) viewById;
        ((TextView) constraintLayout.findViewById(R.id.btnReset)).setOnClickListener(new ActivityClickHandler(this, 11));
        // The hint SVG is downloaded under the part of its url after the last "/".
        new DownloadTask(getContext(), svgUrl.substring(svgUrl.lastIndexOf("/") + 1), this::showSvg, this::dismiss)
                .execute(new String[]{svgUrl});
    }

    /**
     * Hands the downloaded SVG to the view, which draws it out.
     */
    public final void showSvg(File file) {
        try {
            // The whole file is read into memory as one string.
            svgView.setSvg(FilesKt.readText(file, Charsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed at construction; supplies both the download address and the file name.
     */
    public final String svgUrl;

    public final String getSvgUrl() {
        return svgUrl;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_hint_draw;
    }

    public HintDrawDialog(Context context, String svgUrl) {
        super(context);
        // The download starts later, in initPopupContent, not here.
        this.svgUrl = svgUrl;
    }
    public static final int stable = 0;
}
