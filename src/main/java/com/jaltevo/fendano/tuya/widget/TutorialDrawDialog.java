/*
 * Centered popup that downloads an SVG tutorial and plays it path by path in a TutorialSvgView.
 * initPopupContent finds the view and wires the close, reset, play and pause buttons to handlers
 * given this dialog. It then starts a DownloadTask for svgUrl, passing showSvg as its first
 * callback and dismiss as its second. showSvg parses the file, centres the paths, hands them to
 * the view and schedules the view's ticker. imageUrl is only stored and exposed.
 */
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaltevo.fendano.tuya.R;

import app.download.DownloadTask;
import app.util2.SvgParser;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class TutorialDrawDialog extends CenterPopupView {
    public final String svgUrl;
    public final String imageUrl;
    /**
     * Null until initPopupContent runs. showSvg reads it, so the download must not complete before
     * it is set.
     */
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

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        View root = this.findViewById(R.id.constraint_layout);
        ConstraintLayout layout = (ConstraintLayout) root;
        TutorialSvgView animView = (TutorialSvgView) layout.findViewById(R.id.anim_svg_view);
        // Kept in a field because showSvg, called later with the downloaded file, needs this view.
        this.svgView = animView;
        ((ImageView) this.findViewById(R.id.close)).setOnClickListener((new ActionClickListener(this, 16)));
        ((TextView) layout.findViewById(R.id.btnReset)).setOnClickListener((new ClickActionListener(this, 16)));
        ((TextView) this.findViewById(R.id.btnPlay)).setOnClickListener((new SwitchClickListener(this, 11)));
        ((TextView) this.findViewById(R.id.btnPause)).setOnClickListener((new ActionClickListener2(this, 12)));
        // The part after the last "/" of the svg url is handed to the task as its name.
        new DownloadTask(
                this.getContext(),
                this.svgUrl.substring(this.svgUrl.lastIndexOf("/") + 1),
                this::showSvg,
                this::dismiss
        ).execute(new String[]{this.svgUrl});
    }

    /**
     * Parses the downloaded SVG for the view, centres it, shows the first path and starts stepping
     * one path a second.
     */
    public final void showSvg(File file) {
        // The stream closes when the block ends. An IOException is only printed, and the view
        // keeps whatever paths it had.
        try (FileInputStream in = new FileInputStream(file)) {
            Rect rect = new Rect();
            // Width and height are read now, so the view needs to be laid out to get a useful
            // size. The parser fills rect with the drawing's bounds.
            List<SvgParser.SvgPath> paths = SvgParser.parse(in, rect, svgView.getWidth(), svgView.getHeight());
            Matrix matrix = new Matrix();
            // Centres the bounds with integer offsets. For a 1080x900 view and an 800x600 rect,
            // the shift is (140, 150). A rect larger than the view on an axis gets 0 on that axis,
            // so it is pinned to the left or top edge instead of moving off screen.
            matrix.preTranslate(Math.max(0, (svgView.getWidth() - rect.width()) / 2), Math.max(0, (svgView.getHeight() - rect.height()) / 2));
            for (SvgParser.SvgPath next : paths) {
                next.path.transform(matrix);
            }
            // setPaths resets the index to 0, so the first path is drawn straight away.
            svgView.setPaths(paths);
            svgView.enabled = true;
            // Runs the ticker built with this view on the main looper, with the first run 1000 ms
            // from now.
            svgView.handler.postDelayed(svgView.animationRunnable, 1000L);
        } catch (IOException e) {
            e.printStackTrace();
        }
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
