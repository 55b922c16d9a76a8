/*
 * Listens for layout changes and sends the view's window position to b's i method, but only when
 * the view's bounds changed.
 */
package androidx.activity;

import android.view.View;

import ha.q_2;

public final class j_2 implements View.OnLayoutChangeListener {
    public final q_2 b;

    public j_2(q_2 channel) {
        this.b = channel;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // i to i4 are the new left, top, right and bottom, and i5 to i8 are the old ones. A layout
        // that keeps the same rectangle sends nothing.
        if (i == i5 && i3 == i7 && i2 == i6 && i4 == i8) {
            return;
        }
        this.b.i(PipHintTrackerKt._access$trackPipAnimationHintView$positionInWindow(view));
    }
}
