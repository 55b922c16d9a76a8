package app.fendano.callbacks;

import app.guide.core.GuideStep;

import android.view.View;

/**
 * Both kinds do the same thing and call remove() on the guide controller.
 */
public final class DismissClickListener implements View.OnClickListener {
	public final int kind;
	public final GuideStep guideController;

	public DismissClickListener(GuideStep guideController, int kind) {
		this.kind = kind;
		this.guideController = guideController;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				this.guideController.remove();
				return;
			default:
				this.guideController.remove();
				return;
		}
	}
}
