package app.colorpicker;

import android.content.DialogInterface;

import listeners.ColorEnvelopeListener;
import listeners.ColorListener;
import listeners.ColorPickerListener;
import preferences.ColorPickerPreferences;

public class ColorPickerConfirmClickListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialogBuilder pickerView;
    public final ColorPickerListener callback;

    public ColorPickerConfirmClickListener(ColorPickerDialogBuilder pickerView, ColorPickerListener callback) {
        this.pickerView = pickerView;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final ColorPickerListener listener = callback;
        // ColorListener is checked first, so a listener implementing both interfaces gets only
        // onColorSelected; a null callback gets nothing.
        if (listener instanceof ColorListener) {
            ((ColorListener) listener).onColorSelected(pickerView.colorPickerView.getColor(), true);
        } else if (listener instanceof ColorEnvelopeListener) {
            ((ColorEnvelopeListener) listener).onColorEnvelopeSelected(pickerView.colorPickerView.getColorEnvelope(), true);
        }
        final ColorPickerDialogBuilder view = pickerView;
        // Picker state is saved after the callback runs, and only when the picker view is present.
        if (view.colorPickerView != null) {
            ColorPickerPreferences.getInstance(view.getContext()).saveColorPickerData(pickerView.colorPickerView);
        }
    }
}
