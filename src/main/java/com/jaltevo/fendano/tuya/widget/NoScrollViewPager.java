/*
 * Lets a ViewPager's paging be switched off at runtime. While the public scrollable flag is false,
 * both touch interception and touch handling return false without reaching ViewPager, so swipes
 * never change the page. Setting the flag true again restores normal paging from the next gesture.
 */
package com.jaltevo.fendano.tuya.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewpager.widget.ViewPager;

@StabilityInferred(parameters = 0)
public final class NoScrollViewPager extends ViewPager {
    public boolean scrollable = true;

    public NoScrollViewPager(
            Context context,
            AttributeSet attrs
    ) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(
            MotionEvent event
    ) {
        return scrollable ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(
            MotionEvent event
    ) {
        return scrollable ? super.onTouchEvent(event) : false;
    }

    public final void setScrollable(boolean flag) {
        scrollable = flag;
    }
}
