/*
 * Handles a tap on one colour swatch. It stores this swatch's position as the adapter's selection
 * and refreshes the whole grid. If the builder has a colorSelectListener, it passes index to that
 * listener as the chosen colour, marked as chosen by the user, and dismisses the dialog.
 */
package app.colorpicker;

import android.view.View;

import com.skydoves.colorpickerview.listeners.ColorListener;

public final class SwatchClickListener implements View.OnClickListener {
    public final ColorPickerDialogBuilder.SwatchAdapter adapter;
    public final int position;
    public final int index;

    public SwatchClickListener(ColorPickerDialogBuilder.SwatchAdapter adapter, int position, int index) {
        this.adapter = adapter;
        this.position = position;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        ColorPickerDialogBuilder.SwatchAdapter adapter = this.adapter;
        int position = this.position;
        int index = this.index;

        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();

        ColorListener callback = adapter.builder.colorSelectListener;
        // With no listener the dialog stays open and only the highlighted selection changes.
        if (callback != null) {
            callback.onColorSelected(index, true);
            adapter.builder.dialog.dismiss();
        }
    }
}
