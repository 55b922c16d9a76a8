/*
 * Stateless error callback, shared through INSTANCE, that ignores its message and returns Unit.
 * loadUserInfo uses it, so those failures do nothing further here.
 */
package com.jaltevo.fendano.tuya.presenter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class LoginFailureHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public static final LoginFailureHandler INSTANCE = new LoginFailureHandler();

    public LoginFailureHandler() {
        super(1);
    }

    @Override
    public Unit invoke(String message) {
        return Unit.INSTANCE;
    }
}
