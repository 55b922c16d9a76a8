/*
 * Wraps a Kotlin one-argument function as a LiveData Observer: each value delivered to onChanged
 * is passed to the function, and the function's return value is dropped.
 */
package com.jaltevo.guess.ui;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lets a Kotlin function observe LiveData; two observers are equal when they wrap equal functions.
 */
public final  class FunctionObserver<T> implements Observer<T> , FunctionAdapter {
    public final Function1 function;


    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object other)  {
        // Any object that is both an Observer and a FunctionAdapter qualifies, not only this
        // class. Their delegates are compared with null-tolerant equality, and hashCode follows
        // the same function.
        return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }
}
