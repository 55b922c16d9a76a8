package com.jaltevo.fendano.tuya.ui;

import h9.Unit;

import u9.Function1;

import v9.Intrinsics;
import v9.Lambda;

/**
 * A shared no-op for string callbacks. The argument is only cast, so non-String input still fails.
 */
public final class EmptyStringAction extends Lambda implements Function1 {
    public static final EmptyStringAction INSTANCE;
    @Override
    public Object invoke(Object p1) {
        Object obj = p1;
        Intrinsics.f((String) obj, "it");
        return Unit.INSTANCE;

    }
    public EmptyStringAction() {
        super(1);
    }
    static{
        INSTANCE = new EmptyStringAction();
    }

}
