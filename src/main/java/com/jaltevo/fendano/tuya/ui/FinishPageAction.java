/*
 * Zero-argument callback that ends the SearchResultActivity it holds by calling finish(),
 * returning Unit so it fits a Kotlin () -> Unit parameter.
 */
package com.jaltevo.fendano.tuya.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishPageAction extends Lambda<Unit> implements Function0<Unit> {
    public final SearchResultActivity activity;
    @Override
    public Unit invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
    public FinishPageAction(SearchResultActivity activity) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = activity;

    }
}
