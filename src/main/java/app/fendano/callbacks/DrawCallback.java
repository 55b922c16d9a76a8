/*
 * Single-argument callback for the sand drawing activity, with three roles chosen by mode. Mode 0
 * takes an Integer choice and clears the canvas. Mode 1 applies an AiTipBean as a drawing
 * template. Any other mode opens the app market. The argument is cast to the type its mode
 * expects, so a mismatch throws ClassCastException.
 */
package app.fendano.callbacks;

import android.app.Activity;
import android.view.View;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AiTipBean;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.widget.TemplateDialog;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util2.MarketUtils;

/**
 * 沙画页菜单、提示与应用市场回调类
 */
public final class DrawCallback implements Function1
{
    /**
     * 0, 1 or any other value; see invoke for the behaviour and argument type of each.
     */
    public final int mode;
    public final DrawOnSandActivity activity;

    public DrawCallback(DrawOnSandActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object)
    {
        switch (mode)
        {
        case 0:
        {
            final DrawOnSandActivity drawActivity = activity;
            final Integer it = (Integer) object;
            Objects.requireNonNull(drawActivity);
            final int n = it;
            // Choice 1 clears only the drawing. Choice 2 also drops the background bitmap and its
            // rect before resetting. Other values change nothing but still reach the redraw below.
            if (n == 1) {
                drawActivity.clearDrawing();
            } else if (it.intValue() == 2) {
                drawActivity.sandDrawing.setBitmap(null);
                drawActivity.sandDrawing.setBitmapRect(null);
                drawActivity.sandDrawing.reset();
            }
            // The redraw runs for every choice, so the view shows whichever reset happened.
            drawActivity.sandDrawing.invalidate();
            return null;
        }

        case 1:
        {
            final DrawOnSandActivity tipActivity = activity;
            final AiTipBean tipBean = (AiTipBean) object;
            tipActivity.findViewById(R.id.tutorial_nav).setVisibility(View.GONE);
            // A null tip only hides the tutorial nav and leaves the canvas untouched.
            if (tipBean != null) {
                tipActivity.imageUrl = tipBean.getImageUrl();
                tipActivity.useTemplate = true;
                // drawMode is set before refreshTemplate and selectTool so both run with the
                // template mode.
                tipActivity.drawMode = 5;
                tipActivity.sandDrawing.reset();
                tipActivity.refreshTemplate();
                tipActivity.selectTool(-1, tipActivity.drawMode);
                tipActivity.refreshViews();
                tipActivity.tutorialBar.setVisibility(View.GONE);
                tipActivity.clearDrawing();
                // The static undo and redo stacks are cleared together with the view's own
                // history, so no step from before the template can be undone into it.
                DrawOnSandActivity.undoStack.clear();
                DrawOnSandActivity.redoStack.clear();
                tipActivity.sandDrawing.clearHistory();
                tipActivity.sandDrawing.setWaveBitmap(null);
            }
            return null;
        }
        default:
        {
            final Activity marketActivity = activity;
            final Boolean flag = (Boolean) object;
            MarketUtils.openAppMarket(marketActivity.getApplicationContext());
            // Returns Unit here, while the other modes return null.
            return Unit.INSTANCE;
        }
        }
    }
}
