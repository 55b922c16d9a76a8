package app.guide.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import guidepage.GuidePage;

/**
 * Stand-in for NewbieGuide's Controller: shows the guide's pages one by one as a dim layer over
 * the activity with a hole at each highlighted view; remove() takes the guide away.
 */
public class GuideStep {
    private final Activity activity;
    private final List<GuidePage> pages;
    private int index = -1;
    private FrameLayout layer;

    public GuideStep(Activity activity, List<GuidePage> pages) {
        this.activity = activity;
        this.pages = pages;
    }

    public void show() {
        showPage(0);
    }

    public void showPage(int position) {
        removeLayer();
        if (position < 0 || position >= pages.size()) {
            return;
        }
        index = position;
        GuidePage page = pages.get(position);
        layer = new GuideLayer(activity, page);
        if (page.layoutRes != 0) {
            View view = LayoutInflater.from(activity).inflate(page.layoutRes, layer, false);
            layer.addView(view);
            if (page.clickToDismissIds != null) {
                for (int id : page.clickToDismissIds) {
                    View target = view.findViewById(id);
                    if (target != null) {
                        target.setOnClickListener(v -> showPage(index + 1));
                    }
                }
            }
            if (page.listener != null) {
                page.listener.bind(view, this);
            }
        }
        layer.setOnClickListener(page.everywhereCancelable ? v -> showPage(index + 1) : null);
        layer.setClickable(true);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(layer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        removeLayer();
        index = pages.size();
    }

    private void removeLayer() {
        if (layer != null && layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
    }

    private static final class GuideLayer extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayer(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xB0000000);
            int[] own = new int[2], at = new int[2];
            getLocationInWindow(own);
            // Unlike NewbieGuide, which draws each highlight in its chosen shape (circle,
            // rectangle, oval or rounded rectangle) with padding, this stub cuts every highlight
            // as a rounded rectangle with a 12-pixel radius and no padding.
            for (View view : page.highLights) {
                view.getLocationInWindow(at);
                float x = at[0] - own[0], y = at[1] - own[1];
                canvas.drawRoundRect(new RectF(x, y, x + view.getWidth(), y + view.getHeight()), 12, 12, clear);
            }
        }
    }
}
