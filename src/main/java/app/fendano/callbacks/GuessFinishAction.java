/*
 * Kotlin no-argument function that finishes the held GuessActivity when invoked. It returns null
 * as the Object result Function0 requires.
 */
package app.fendano.callbacks;

import android.app.Activity;

import com.jaltevo.fendano.tuya.ui.GuessActivity;
import com.jaltevo.fendano.tuya.widget.SandDrawing;
import kotlin.jvm.functions.Function0;

public final class GuessFinishAction implements Function0 {
    public final GuessActivity activity;

    public GuessFinishAction(GuessActivity guessActivity) {
        this.activity = guessActivity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        activity.finish();
        return null;
    }
}
