package guidepage;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.guide.GuideCallback;

/**
 * Stand-in for NewbieGuide's GuidePage: the views it highlights, the layout it shows (with the ids
 * in it that close the page), and the listener told when that layout is inflated.
 */
public class GuidePage {
    public final List<View> highLights = new ArrayList<>();
    public boolean everywhereCancelable = true;
    public int layoutRes;
    public int[] clickToDismissIds;
    public GuideCallback listener;

    public GuidePage addHighLight(View view) {
        highLights.add(view);
        return this;
    }
}
