package app.colorpicker;

import listeners.ColorEnvelopeListener;

/**
 * Ignores every selected color; the builder argument is not stored.
 */
public class NoOpColorListener implements ColorEnvelopeListener {
    public NoOpColorListener(ColorPickerDialogBuilder colorPickerDialogBuilder) {
    }

    @Override
    public void onColorEnvelopeSelected(ArgbColor argbColor, boolean fromUser) {
    }
}
