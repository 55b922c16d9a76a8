/*
 * Applies a chosen template to DrawOnSandActivity. It hides the tutorial nav, stores the template
 * URL, switches to drawing mode 5, clears the sand drawing, refreshes the template and selects the
 * tool for that mode.
 */
package app.fendano.callbacks;

import android.view.View;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.Template;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

import java.util.Objects;
import kotlin.jvm.functions.Function1;

public final class TemplateLoadCallback implements Function1 {
    public final DrawOnSandActivity activity;

    public TemplateLoadCallback(DrawOnSandActivity drawOnSandActivity) {
        this.activity = drawOnSandActivity;
    }

    // invoke
    @Override
    public final Object invoke(Object obj) {
        DrawOnSandActivity drawOnSandActivity = this.activity;
        Template template = (Template) obj;
        Objects.requireNonNull(drawOnSandActivity);
        // The template is cast and used without a check, so a null argument throws here before any
        // activity state changes.
        String url = template.getUrl();
        // templateUrl, useTemplate and drawMode 5 are set before reset() and
        // refreshTemplate() run, and selectTool then receives that same mode.
        drawOnSandActivity.findViewById(R.id.tutorial_nav).setVisibility(View.GONE);
        drawOnSandActivity.imageUrl = url;
        drawOnSandActivity.useTemplate = true;
        drawOnSandActivity.drawMode = 5;
        drawOnSandActivity.sandDrawing.reset();
        drawOnSandActivity.refreshTemplate();
        drawOnSandActivity.selectTool(-1, drawOnSandActivity.drawMode);
        return null;
    }
}
