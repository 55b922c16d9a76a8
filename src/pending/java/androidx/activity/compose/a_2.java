/*
 * Forwards each activity result to the Function1 that the State holds when the result arrives, so
 * updates to the State apply without registering again.
 */
package androidx.activity.compose;

import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.State;

import u9.Function1;

public final class a_2 implements ActivityResultCallback {
    public final State b;

    public a_2(State state) {
        this.b = state;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ((Function1) this.b.getValue()).invoke(obj);
    }
}
