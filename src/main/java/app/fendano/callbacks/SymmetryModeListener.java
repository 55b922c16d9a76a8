/*
 * Maps the checked radio button to the activity's symmetry mode: normal sets 1, vertical symmetry
 * 2, horizontal symmetry 3.
 */
package app.fendano.callbacks;

import android.widget.RadioGroup;

import androidx.core.R;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

import java.util.Objects;

public final class SymmetryModeListener implements RadioGroup.OnCheckedChangeListener {
    public final DrawOnSandActivity activity;

    public SymmetryModeListener(DrawOnSandActivity drawOnSandActivity) {
        this.activity = drawOnSandActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        DrawOnSandActivity drawOnSandActivity = this.activity;

        Objects.requireNonNull(drawOnSandActivity);
        // Ids are compared in the order normal, horizontal, vertical, and the first match wins. An
        // id matching none of them keeps the current mode.
        drawOnSandActivity.symmetryMode = checkedId == R.id.normal ? 1 : checkedId == com.jaltevo.fendano.tuya.R.id.horizontal_symmetry ? 3 : checkedId == com.jaltevo.fendano.tuya.R.id.vertical_symmetry ? 2 : drawOnSandActivity.symmetryMode;
    }
}
