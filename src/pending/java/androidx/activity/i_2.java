/*
 * Adapts a Function0 to the platform back callback: each onBackInvoked calls the stored function
 * once.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import u9.Function0;

import v9.Intrinsics;

public final class i_2 implements OnBackInvokedCallback {
    public final Function0 a;

    public i_2(Function0 function0) {
        this.a = function0;
    }

    @Override
    public final void onBackInvoked() {
        Function0 function0 = this.a;
        Intrinsics.f(function0, "$onBackInvoked");
        function0.invoke();
    }
}
