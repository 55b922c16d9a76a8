/*
 * Handles the confirm button of a colour picker dialog by reporting the picker's current colour to
 * the callback and then persisting the picker's state. Dispatch depends on the callback's concrete
 * listener type: a ColorListener gets the raw int and a ColorEnvelopeListener gets a
 * ColorEnvelope, both flagged as chosen by the user. Any other listener type gets no call, but the
 * state is still saved.
 */
package app.colorpicker;

import android.content.DialogInterface;

import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.skydoves.colorpickerview.listeners.ColorListener;
import com.skydoves.colorpickerview.listeners.ColorPickerViewListener;
import com.skydoves.colorpickerview.preference.ColorPickerPreferenceManager;

public class ColorPickerConfirmClickListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialogBuilder pickerView;
    public final ColorPickerViewListener callback;

    public ColorPickerConfirmClickListener(ColorPickerDialogBuilder pickerView, ColorPickerViewListener callback) {
        this.pickerView = pickerView;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final ColorPickerViewListener listener = callback;
        if (listener instanceof ColorListener) {
            ((ColorListener) listener).onColorSelected(pickerView.colorPickerView.getColor(), true);
        } else if (listener instanceof ColorEnvelopeListener) {
            ((ColorEnvelopeListener) listener).onColorSelected(pickerView.colorPickerView.getColorEnvelope(), true);
        }
        final ColorPickerDialogBuilder view = pickerView;
        // Saving goes through ColorPickerPreferenceManager for the builder's context and reads
        // from the picker view, so it only runs when that view exists.
        if (view.colorPickerView != null) {
            ColorPickerPreferenceManager.getInstance(view.getContext()).saveColorPickerData(pickerView.colorPickerView);
        }
    }
}
