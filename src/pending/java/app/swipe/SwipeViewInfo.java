package app.swipe;

import android.view.View;

/**
 * Final class exposing one public mutable int index, which starts at 0.
 */
public final class SwipeViewInfo {
    public SwipeViewInfo(int direction, int position, SwipeController swipeController, View view) {}

    public int index;

}
