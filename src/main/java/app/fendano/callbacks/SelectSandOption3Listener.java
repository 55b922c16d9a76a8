/*
 * Click handler for a sand option on the selection screen. Kind 0 calls selectSand(12) and any
 * other kind calls selectSand(4).
 */
package app.fendano.callbacks;

import android.view.View;

import com.jaltevo.fendano.tuya.ui.SelectSandActivity;

public final class SelectSandOption3Listener implements View.OnClickListener {
	public final int kind;
	public final SelectSandActivity activity;

	public SelectSandOption3Listener(SelectSandActivity selectSandActivity, int kind) {
		this.kind = kind;
		this.activity = selectSandActivity;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		// Only 0 is special; kind 1 or -1 both select 4.
		switch (kind) {
			case 0:
				this.activity.selectSand(12);
				return;
			default:
				this.activity.selectSand(4);
				return;
		}
	}
}
