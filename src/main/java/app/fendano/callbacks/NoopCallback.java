/*
 * A shared one-argument function that casts its argument to Boolean and returns null. A
 * non-Boolean argument throws ClassCastException.
 */
package app.fendano.callbacks;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

public final class NoopCallback implements Function1 {
    public static final NoopCallback instance = new NoopCallback();

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        return null;
    }
}
