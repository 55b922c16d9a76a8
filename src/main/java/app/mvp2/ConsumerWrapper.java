package app.mvp2;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to an Rx Consumer. The stored variant plays no part in accept.
 */
public final class ConsumerWrapper implements Consumer {
    public final int variant;
    public final Function1 function;

    public ConsumerWrapper(Function1 function, int variant) {
        this.variant = variant;
        this.function = function;
    }

    // every variant forwards the value to the wrapped function
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
