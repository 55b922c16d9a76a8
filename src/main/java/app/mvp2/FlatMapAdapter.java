/*
 * Wraps a Kotlin function for Rx, both as a Consumer that discards any result and as a Function
 * whose result must be an Iterable.
 */
package app.mvp2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class FlatMapAdapter implements Consumer, Function {
    public final Function1 function;

    public FlatMapAdapter(Function1 function) {
        this.function = function;
    }

    public void accept(Object value) {
        this.function.invoke(value);
    }

    public Object apply(Object value) {
        // Any other return type fails here with ClassCastException.
        return (Iterable)this.function.invoke(value);
    }
}
