/*
 * On each scroll change in the view tree, finds the stored view's position in its window and
 * passes it to a's i method. It does not check whether the position changed.
 */
package androidx.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import ha.q_2;

public final class k_2 implements ViewTreeObserver.OnScrollChangedListener {
    public final q_2 a;
    public final View b;

    public k_2(q_2 channel, View view) {
        this.a = channel;
        this.b = view;
    }

    @Override
    public final void onScrollChanged() {
        this.a.i(PipHintTrackerKt._access$trackPipAnimationHintView$positionInWindow(this.b));
    }
}
