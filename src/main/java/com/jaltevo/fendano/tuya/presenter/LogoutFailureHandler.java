/*
 * Stateless error callback, shared through INSTANCE, that discards the message it receives and
 * returns Unit. logout passes it, so a failed logout causes no further action here.
 */
package com.jaltevo.fendano.tuya.presenter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class LogoutFailureHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public static final LogoutFailureHandler INSTANCE = new LogoutFailureHandler();

    public LogoutFailureHandler() {
        super(1);
    }

    @Override
    public Unit invoke(String message) {
        return Unit.INSTANCE;
    }
}
