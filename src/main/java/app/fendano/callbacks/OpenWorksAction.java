/*
 * Opens WorksManageActivity on a given tab and then finishes the drawing screen. As a one-argument
 * function, it only casts the Boolean it is called with and always returns null.
 */
package app.fendano.callbacks;

import android.content.Context;
import android.content.Intent;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.WorksManageActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OpenWorksAction implements Function1 {
    public final DrawOnSandActivity activity;
    public final int tabIndex;

    public OpenWorksAction(DrawOnSandActivity drawOnSandActivity, int tabIndex) {
        this.activity = drawOnSandActivity;
        this.tabIndex = tabIndex;
    }

    // invoke
    @Override
    public final Object invoke(Object obj) {
        DrawOnSandActivity drawOnSandActivity = this.activity;
        int i = this.tabIndex;
        Boolean bool = (Boolean) obj;
        Context context = drawOnSandActivity.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, WorksManageActivity.class);
        // The tab index is stored in the intent under the TabIndex key.
        intent.putExtra("TabIndex", i);
        context.startActivity(intent);
        // finish() runs after startActivity, so the drawing screen leaves the back stack and Back
        // from the works screen does not return to it.
        drawOnSandActivity.finish();
        return null;
    }
}
