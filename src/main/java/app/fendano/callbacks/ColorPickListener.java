/*
 * Applies a color picked in the color picker to the first color slot of one of two adapters and to
 * the drawing view that adapter's activity owns. The kind given to the constructor decides, on
 * every selection, which adapter type the stored adapter is cast to and which view gets the color.
 * Both branches do the same steps: list slot, then drawing view, then a redraw of cell 0.
 */
package app.fendano.callbacks;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

/**
 * kind 0 expects a DrawOnSandActivity.SandColorAdapter and any other kind a
 * MagicDrawActivity.ColorAdapter; a mismatch throws ClassCastException.
 */
public final class ColorPickListener implements ColorEnvelopeListener {
    public final int kind;
    public final androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter;
    
    public ColorPickListener(androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter, int kind) {
        super();
        this.kind = kind;
        this.adapter = adapter;
    }
    
    @java.lang.Override()
    public final void onColorSelected(@org.jetbrains.annotations.NotNull()
    ColorEnvelope argbColor, boolean isAlphaSliderVisible) {
        switch (kind) {
            case 0: {
                DrawOnSandActivity.SandColorAdapter colorAdapter = (DrawOnSandActivity.SandColorAdapter) adapter;
                // Slot 0 of the adapter's colors list takes the picked ARGB int, so the first cell
                // shows it after the redraw below.
                colorAdapter.colors.set(0, argbColor.getColor());
                // The sand drawing gets the same int, so the next stroke uses the picked color.
                colorAdapter.activity.sandDrawing.setColor(argbColor.getColor());
                colorAdapter.notifyItemChanged(0);
                colorAdapter.notifyItemChanged(0);
                return;
            }
            default: {
                MagicDrawActivity.ColorAdapter colorAdapter = (MagicDrawActivity.ColorAdapter) adapter;
                colorAdapter.colors.set(0, argbColor.getColor());
                // The magic branch mirrors the sand branch, except that the color goes to drawView
                // instead of sandDrawing.
                colorAdapter.activity.drawView.setColor(argbColor.getColor());
                colorAdapter.notifyItemChanged(0);
                colorAdapter.notifyItemChanged(0);
                return;
            }
        }
    }
}
