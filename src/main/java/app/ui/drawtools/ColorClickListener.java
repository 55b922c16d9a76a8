/*
 * Moves a ColorAdapter's selection to its row, reports the colour, then rebinds the new and old
 * rows so only one shows the ring.
 */
package app.ui.drawtools;

import android.view.View;

public final class ColorClickListener implements View.OnClickListener {

    public final ColorAdapter adapter;
    public final int position;
    public final long itemId;

    public ColorClickListener(ColorAdapter adapter, int position, long itemId) {
        this.adapter = adapter;
        this.position = position;
        this.itemId = itemId;
    }

    @Override
    public final void onClick(View view) {
        // The old position is read before it is overwritten, so the previous row can be rebound.
        int oldPos = adapter.selectedPosition;
        adapter.selectedPosition = position;
        ColorAdapter.OnColorSelectedListener listener = adapter.listener;
        if (listener != null) {
            listener.onColorSelected(itemId, position);
        }
        adapter.notifyItemChanged(position);
        adapter.notifyItemChanged(oldPos);
    }
}
