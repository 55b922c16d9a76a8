package guide;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import app.guide.core.GuideStep;
import guidepage.GuidePage;

/**
 * Stand-in for NewbieGuide's Builder: a guide of pages shown over an activity; unless alwaysShow,
 * a guide with a label shows once.
 */
public class GuideBuilder {
    public final Activity activity;
    public String label;
    public boolean alwaysShow;
    public final List<GuidePage> pages = new ArrayList<>();

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public GuideStep show() {
        GuideStep controller = new GuideStep(activity, pages);
        SharedPreferences prefs = activity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE);
        if (!alwaysShow && label != null && prefs.getBoolean(label, false)) {
            return controller;
        }
        if (label != null) {
            prefs.edit().putBoolean(label, true).apply();
        }
        controller.show();
        return controller;
    }
}
