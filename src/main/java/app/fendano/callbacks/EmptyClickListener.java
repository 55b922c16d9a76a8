/*
 * A click listener that does nothing, shared as one INSTANCE, for views whose clicks should have
 * no effect.
 */
package app.fendano.callbacks;

import android.view.View;

import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

import java.util.ArrayList;

public final class EmptyClickListener implements View.OnClickListener {
	public static final EmptyClickListener INSTANCE = new EmptyClickListener();

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
	}
}
