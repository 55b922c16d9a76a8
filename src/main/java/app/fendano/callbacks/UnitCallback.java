package app.fendano.callbacks;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.SplashActivity;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shared instances chosen by kind. DRAW_ON_SAND returns Unit.INSTANCE and SPLASH returns null; both
 * ignore the argument.
 */
public final class UnitCallback implements Function1 {
	public static final UnitCallback DRAW_ON_SAND = new UnitCallback(0);
	public static final UnitCallback SPLASH = new UnitCallback(1);
	public final int kind;

	public UnitCallback(int kind) {
		this.kind = kind;
	}

	@Override // Function1
	public final Object invoke(Object value) {
		switch (kind) {
			case 0:
				return Unit.INSTANCE;
			default:
				return null;
		}
	}
}
