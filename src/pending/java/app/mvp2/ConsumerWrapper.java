package app.mvp2;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to t8.b. The stored variant plays no part in accept.
 */
public final class ConsumerWrapper implements t8.b {
    public final int variant;
    public final Function1 function;

    public ConsumerWrapper(Function1 function, int variant) {
        this.variant = variant;
        this.function = function;
    }

    // every variant forwards the value to the wrapped function
    public final void accept(Object value) {
        Function1 target = this.function;
        target.invoke(value);
    }
}
