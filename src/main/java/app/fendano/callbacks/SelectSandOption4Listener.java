/*
 * Click handler for a sand option on the selection screen. Kind 0 calls selectSand(13) and any
 * other kind calls selectSand(5).
 */
package app.fendano.callbacks;

import android.view.View;

import com.jaltevo.fendano.tuya.ui.SelectSandActivity;

public final class SelectSandOption4Listener implements View.OnClickListener {
	public final int kind;
	public final SelectSandActivity activity;

	public SelectSandOption4Listener(SelectSandActivity selectSandActivity, int kind) {
		this.kind = kind;
		this.activity = selectSandActivity;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		// Only 0 is special; kind 1 or -1 both select 5.
		switch (kind) {
			case 0:
				this.activity.selectSand(13);
				return;
			default:
				this.activity.selectSand(5);
				return;
		}
	}
}
