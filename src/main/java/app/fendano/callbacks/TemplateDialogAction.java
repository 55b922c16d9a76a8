package app.fendano.callbacks;

import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.fendano.tuya.widget.TemplateDialog;

import java.util.Objects;
import kotlin.jvm.functions.Function1;

/**
 * Handles the template dialog's choice, passed in as an Integer.
 */
public final class TemplateDialogAction implements Function1 {
    public final MagicDrawActivity activity;

    public TemplateDialogAction(MagicDrawActivity magicDrawActivity) {
        this.activity = magicDrawActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        MagicDrawActivity magicDrawActivity = this.activity;

        Objects.requireNonNull(magicDrawActivity);
        if(intValue == 1) {
            magicDrawActivity.clearCanvas();
        } else if (intValue == 2) {
            // The background goes, as DrawCallback's choice 2 does on the draw screen.
            magicDrawActivity.drawView.setBitmap(null);
            magicDrawActivity.drawView.setBitmapRect(null);
            magicDrawActivity.drawView.reset();
        }
        // Every choice ends with the draw view redrawn, and the result is null.
        magicDrawActivity.drawView.invalidate();
        return null;
    }
}
