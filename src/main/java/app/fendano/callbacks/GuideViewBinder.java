/*
 * Binds a guide page on DrawOnSandActivity. It hides both arrow images and sets the tip text. The
 * skip button then closes this step and shows the pen-mode guide through GuideClickListener kind
 * 0.
 */
package app.fendano.callbacks;

import app.guide.core.GuideStep;

import app.guide.GuideCallback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

public class GuideViewBinder implements GuideCallback {
    public final DrawOnSandActivity activity;

    public GuideViewBinder(DrawOnSandActivity drawOnSandActivity) {
        this.activity = drawOnSandActivity;
    }

    @Override
    public void bind(View view, GuideStep guideController) {
        TextView textView = (TextView) view.findViewById(R.id.tvTip);
        ImageView imageView = (ImageView) view.findViewById(R.id.btnSkip);
        view.findViewById(R.id.ivUpArrow).setVisibility(View.GONE);
        view.findViewById(R.id.ivArrowPen).setVisibility(View.GONE);
        textView.setText("\u4e0d\u77e5\u9053\u753b\u4ec0\u4e48\u7684\u65f6\u5019\uff0c\u53ef\u4ee5\u770b\u770b\u8fd9\u91cc");
        // The binder itself is passed as the receiver because GuideClickListener kind 0 reads the
        // activity from it.
        imageView.setOnClickListener(new GuideClickListener(this, guideController, 0));
    }
}
