/*
 * Zero-argument callback that closes the SearchResultActivity it was built with by calling
 * finish(), then returns Unit so it fits any Kotlin () -> Unit parameter.
 */
package com.jaltevo.fendano.tuya.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClosePageAction extends Lambda<Unit> implements Function0<Unit> {
    public final SearchResultActivity activity;
    @Override
    public Unit invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
    public ClosePageAction(SearchResultActivity activity) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = activity;
    }
}
