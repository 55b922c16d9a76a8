/*
 * Links a SwipeMenuLayout with a list of menu entries that starts empty, sized for two.
 */
package app.swipe;

import android.content.Context;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenuBridge {
    public SwipeMenuLayout swipeLayout;
    public List<RewardAdManager> menus;

    public SwipeMenuBridge(SwipeMenuLayout swipeLayout, int adapterPosition) {
        super();
        this.menus = new ArrayList(2);

        this.swipeLayout = swipeLayout;
    }


    public Context getContext() {
        // Reads the context from the layout, so the layout must be non-null.
        return this.swipeLayout.getContext();
    }

}
