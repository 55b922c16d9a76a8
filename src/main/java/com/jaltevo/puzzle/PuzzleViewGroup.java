/*
 * A frame layout that takes a touch gesture away from its children when the press lands on a
 * visible item of a linked RecyclerView, so the gesture goes to this layout's own touch handling.
 * The list must be set before the first touch.
 */
package com.jaltevo.puzzle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class PuzzleViewGroup extends FrameLayout {

    public RecyclerView recyclerView;

    public PuzzleViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 按下点落在列表的某个子项上时拦截触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int childCount = recyclerView.getChildCount();
            // Shifts the touch point into the list's coordinate space, because child bounds are
            // relative to the list, not to this group.
            float tx = ev.getX() - recyclerView.getLeft();
            float ty = ev.getY() - recyclerView.getTop();
            View targetview = null;
            for (int i = 0; i < childCount; i++) {
                View child = recyclerView.getChildAt(i);
                // The bounds are inclusive on every edge, and the first matching child ends the
                // search.
                if (tx >= child.getLeft() && tx <= child.getRight() && ty >= child.getTop() && ty <= child.getBottom()) {
                    targetview = child;
                    break;
                }
            }
            if (targetview != null) {
                return true;
            }
        }
        // A press off every item, or any later event, falls back to the default, which lets
        // children keep the gesture.
        return super.onInterceptTouchEvent(ev);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
