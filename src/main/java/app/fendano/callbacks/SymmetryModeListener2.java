/*
 * Sets the magic drawing screen's symmetryMode from the checked radio button: normal gives 1,
 * vertical_symmetry gives 2 and horizontal_symmetry gives 3.
 */
package app.fendano.callbacks;

import android.widget.RadioGroup;

import androidx.core.R;

import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

public final class SymmetryModeListener2 implements RadioGroup.OnCheckedChangeListener {
	public final MagicDrawActivity activity;

	public SymmetryModeListener2(MagicDrawActivity magicDrawActivity) {
		this.activity = magicDrawActivity;
	}

	@Override // android.widget.RadioGroup.OnCheckedChangeListener
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// The mode is written only after a known id matches, so the activity sees a single
		// assignment per change.
		int mode;
		MagicDrawActivity magicDrawActivity = this.activity;
		if (checkedId == R.id.normal) {
			mode = 1;
		} else if (checkedId == com.jaltevo.fendano.tuya.R.id.horizontal_symmetry) {
			mode = 3;
		} else if (checkedId == com.jaltevo.fendano.tuya.R.id.vertical_symmetry) {
			mode = 2;
		} else {
			// Any other id, such as -1 when the group is cleared, returns early and leaves the
			// previous symmetryMode unchanged.
			return;
		}
		magicDrawActivity.symmetryMode = mode;
	}
}
