/*
 * Callback interface receiving the previous and new SwipeMenuBridge plus an adapter position.
 */
package app.swipe;

public interface SwipeMenuListener {

    public void onMenuSwitched(SwipeMenuBridge lastSwipeMenuLayout, SwipeMenuBridge newMenu, int adapterPosition);
}
