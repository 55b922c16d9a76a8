package app.guide;

import android.view.View;

import app.guide.core.GuideStep;

/** Stand-in for NewbieGuide's OnLayoutInflatedListener: binds the inflated layout of a guide page. */
public interface GuideCallback {
    void bind(View view, GuideStep controller);
}
