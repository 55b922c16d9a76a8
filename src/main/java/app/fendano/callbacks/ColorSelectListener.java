/*
 * Applies an int color from the picker the same way as the sand branch of ColorPickListener: slot
 * 0 of the adapter's colors, then the activity's sandDrawing, then a redraw of cell 0. The boolean
 * argument is not read.
 */
package app.fendano.callbacks;

import com.skydoves.colorpickerview.listeners.ColorListener;

public final class ColorSelectListener implements ColorListener {
    public final com.jaltevo.fendano.tuya.ui.DrawOnSandActivity.SandColorAdapter adapterHolder;
    
    public ColorSelectListener(com.jaltevo.fendano.tuya.ui.DrawOnSandActivity.SandColorAdapter adapterHolder) {
        super();
        this.adapterHolder = adapterHolder;
    }
    
    @java.lang.Override()
    public final void onColorSelected(int color, boolean p1) {
        adapterHolder.colors.set(0, color);
        adapterHolder.activity.sandDrawing.setColor(color);
        adapterHolder.notifyItemChanged(0);
    }
}
