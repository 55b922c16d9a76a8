/*
 * Mirrors a compound button into DrawOnSandActivity: every change writes the new checked state to
 * the activity's toggleChecked field, overwriting the previous value.
 */
package app.fendano.callbacks;

import android.widget.CompoundButton;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

public final class DrawOnSandCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DrawOnSandActivity activity;

    public DrawOnSandCheckListener(DrawOnSandActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.toggleChecked = isChecked;
    }
}
