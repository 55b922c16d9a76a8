/*
 * A ColorEnvelopeListener that ignores every selection; its constructor takes a dialog builder and
 * keeps nothing from it.
 */
package app.colorpicker;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

public class NoOpColorListener implements ColorEnvelopeListener {
    public NoOpColorListener(ColorPickerDialogBuilder colorPickerDialogBuilder) {
    }

    @Override
    public void onColorSelected(ColorEnvelope argbColor, boolean fromUser) {
    }
}
