/*
 * Runnable that loads brush tiles for a draw model's sand index and then loads the model itself
 * onto a RecordVideoActivity's sand view. It does nothing for a null model and throws if the
 * activity's binding has not been set.
 */
package app.fendano.callbacks;

import com.jaltevo.fendano.tuya.bean.DrawModel;
import com.jaltevo.fendano.tuya.ui.RecordVideoActivity;
import app.binding.WebPageBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Starts playback of drawModel on activity's sand view. otherActivity is passed through as
 * loadDrawModel's second argument.
 */
public final class ShowDrawModelTask implements Runnable {
    public final RecordVideoActivity activity;
    public final DrawModel drawModel;
    public final RecordVideoActivity otherActivity;

    /**
     * The model comes first in the constructor, unlike the field order.
     */
    public ShowDrawModelTask(DrawModel drawModel, RecordVideoActivity recordVideoActivity, RecordVideoActivity recordVideoActivity2) {
        this.drawModel = drawModel;
        this.activity = recordVideoActivity;
        this.otherActivity = recordVideoActivity2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DrawModel drawModel = this.drawModel;
        RecordVideoActivity recordVideoActivity = this.activity;
        RecordVideoActivity recordVideoActivity2 = this.otherActivity;
        if (drawModel != null) {
            // binding is read once per call. If it is unset when run() executes, an
            // UninitializedPropertyAccessException naming binding is thrown.
            WebPageBinding webPageBinding = recordVideoActivity.binding;
            if (webPageBinding != null) {
                // loadBrushTiles always receives 1 and 10 as its first two arguments, and it runs
                // before loadDrawModel.
                webPageBinding.sandView.loadBrushTiles(1, 10, drawModel.getSandIndex());
                WebPageBinding webPageBinding2 = recordVideoActivity.binding;
                if (webPageBinding2 != null) {
                    webPageBinding2.sandView.loadDrawModel(drawModel, recordVideoActivity2);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
