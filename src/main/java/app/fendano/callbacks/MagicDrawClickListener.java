/*
 * Click handler for the magic drawing screen. Kind 0 hides adsContainer; any other kind swaps the
 * bottom options bar for the settings panel.
 */
package app.fendano.callbacks;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

public final class MagicDrawClickListener implements View.OnClickListener {
	public final int kind;
	public final MagicDrawActivity activity;

	public MagicDrawClickListener(MagicDrawActivity magicDrawActivity, int kind) {
		this.kind = kind;
		this.activity = magicDrawActivity;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				AppCompatActivity screen = this.activity;
				screen.findViewById(R.id.adsContainer).setVisibility(View.GONE);
				return;
			default:
				MagicDrawActivity magicDrawActivity = this.activity;
				// The settings panel is shown and the bottom options hidden together, so only one
				// of the two is on screen; nothing here reverses the swap.
				magicDrawActivity.settingLayout.setVisibility(View.VISIBLE);
				magicDrawActivity.bottomOptions.setVisibility(View.GONE);
				return;
		}
	}
}
