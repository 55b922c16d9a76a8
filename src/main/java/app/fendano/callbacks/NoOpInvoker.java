/*
 * Shared one-argument function that casts its argument to Boolean and returns Unit with no other
 * effect; a non-Boolean argument throws ClassCastException.
 */
package app.fendano.callbacks;

import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpInvoker implements Function1 {
    public static final NoOpInvoker INSTANCE = new NoOpInvoker();

    @Override
    public final Object invoke(Object obj) {
        Boolean result = (Boolean) obj;

        return Unit.INSTANCE;
    }
}
