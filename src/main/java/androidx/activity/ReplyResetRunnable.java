package androidx.activity;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.WorksDetailActivity;
import com.jaltevo.fendano.tuya.widget.TemplateDialog;

import app.binding.DrawingDetailBinding;


import kotlin.jvm.internal.Intrinsics;

// Runs one of several actions on the target, chosen by the kind given at construction. (Kinds 3
// to 5 were ComputableLiveData's refresh, Room's auto-close and a query-interceptor callback,
// which the lifecycle and Room libraries run themselves.)
public final class ReplyResetRunnable implements Runnable{

    /**
     * Selects the action in run. Any value other than 0, 1, 2 and 6 runs the default branch.
     */
    public final int kind;
    /**
     * Cast in run to the type the kind expects. A mismatch throws ClassCastException.
     */
    public final Object target;

    public ReplyResetRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void run() {
        try {
            switch (kind){
                case 0:
                    ((ComponentActivity) target).invalidateMenu();
                    break;
                case 1:
                    ((Toolbar)target).invalidateMenu();
                    break;
                case 2:
                    ActivityCompat.recreate((Activity)target);
                    break;
                case 6:
                    DrawOnSandActivity drawOnSandActivity=(DrawOnSandActivity) target;
                    // Clears the shared template list first, so refreshTemplates starts from an
                    // empty list.
                    TemplateDialog.templates.clear();
                    drawOnSandActivity.refreshTemplate();
                    break;
                default:
                    WorksDetailActivity worksDetailActivity=(WorksDetailActivity)target;
                    Intrinsics.checkNotNullParameter(worksDetailActivity, "this$0");
                    // Leaves reply mode by clearing the reply target and the input hint.
                    worksDetailActivity.toUid = null;
                    worksDetailActivity.toNickname = null;
                    DrawingDetailBinding drawingDetailBinding = worksDetailActivity.binding;
                    if (drawingDetailBinding != null) {
                        drawingDetailBinding.inputEdit.setHint("");
                        break;
                    } else {
                        // binding not yet assigned is reported as an uninitialized property. The
                        // throw null keeps the branch from falling through.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions from the actions unchanged, without wrapping them.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as is. The return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
