package app.fendano.callbacks;

import android.view.View;

/**
 * Both kinds do the same thing and call a() on the guide controller.
 */
public final class DismissClickListener implements View.OnClickListener {
	public final int kind;
	public final z.c_2 guideController;

	public DismissClickListener(z.c_2 guideController, int kind) {
		this.kind = kind;
		this.guideController = guideController;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				this.guideController.a();
				return;
			default:
				this.guideController.a();
				return;
		}
	}
}
