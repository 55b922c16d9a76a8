/*
 * Watches the works detail input field. When it loses focus, a runnable built with the activity is
 * posted on the input view to run 200 ms later.
 */
package app.fendano.callbacks;

import android.view.View;

import com.jaltevo.fendano.tuya.ui.WorksDetailActivity;

import app.binding.DrawingDetailBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * 输入框焦点监听器
 */
public final class WorksFocusListener implements View.OnFocusChangeListener 
{
    public final WorksDetailActivity activity;
    public WorksFocusListener(WorksDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean focus) {
        WorksDetailActivity activity = this.activity;
        // Gaining focus does nothing; only losing it schedules work, and that requires binding to
        // be set.
        if (!focus) {
            DrawingDetailBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Posting on inputEdit ties the delayed runnable to that view's message queue.
            binding.inputEdit.postDelayed(new androidx.activity.ReplyResetRunnable(activity, 7), 200L);
        }
    }
}
