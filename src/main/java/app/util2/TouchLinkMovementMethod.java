/*
 * Extends LinkMovementMethod so a TextView with links still works inside a clickable parent. The
 * superclass result tells whether a link handled the touch, and only finger-up events trigger
 * anything extra: misses trigger the parent's click, and hits toggle the widget's selected state.
 */
package app.util2;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

/**
 * 点击链接以外的区域时把点击传给父 View，点击链接时切换 TextView 的选中状态
 */
@StabilityInferred(parameters = 0)
public final class TouchLinkMovementMethod extends LinkMovementMethod {

    /**
     * A static slot for a shared instance; this class never assigns it.
     */
    public static TouchLinkMovementMethod instance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        Intrinsics.checkNotNullParameter(widget, "widget");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Intrinsics.checkNotNullParameter(event, "event");
        // The superclass runs first, so link clicks and selection work as usual and its result
        // drives the checks below.
        boolean result = super.onTouchEvent(widget, buffer, event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                break;
            // 两种情况
            // 1、点击非内容区域（result = false）,事件需要向父view传递，让外面的onClick生效
            // 2、点击内容区域（result = true），事件需要TextView自己消费掉，不能影响它的父View
            default:
                break;
        }
        // performClick runs the parent's click listener once per finger-up that hit no link;
        // parents that are not ViewGroups are ignored.
        if (!result && event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent parent = widget.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).performClick();
            }
        }
        // Each finger-up on a link flips isSelected, so two link clicks return the widget to its
        // previous state.
        if (result && event.getAction() == MotionEvent.ACTION_UP) {
            widget.setSelected(!widget.isSelected());
        }
        return result;
    }
}
