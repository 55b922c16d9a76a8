/*
 * No-op one-argument callback: it checks that the given string is non-null and returns Unit, for
 * places that need a (String) -> Unit that does nothing.
 */
package com.jaltevo.fendano.tuya.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyStringAction extends Lambda<Unit> implements Function1<String, Unit> {
    /**
     * Created once in the static block; the class keeps no state, so callers can reuse it.
     */
    public static final EmptyStringAction INSTANCE;
    @Override
    public Unit invoke(String p1) {
        // A null argument throws here.
        Intrinsics.checkNotNullParameter(p1, "it");
        return Unit.INSTANCE;

    }
    public EmptyStringAction() {
        super(1);
    }
    static{
        INSTANCE = new EmptyStringAction();
    }

}
