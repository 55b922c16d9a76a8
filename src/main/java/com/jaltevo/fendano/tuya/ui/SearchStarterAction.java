/*
 * One-argument callback that takes a search text and opens SearchResultActivity for it, using the
 * SearchActivity it was built with as the starting context.
 */
package com.jaltevo.fendano.tuya.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchStarterAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final SearchActivity activity;

    @Override
    public Unit invoke(String it) {
        // A null query throws before any activity is started.
        Intrinsics.checkNotNullParameter(it, "it");
        // The string is passed unchanged, so an empty string still opens the result page.
        SearchResultActivity.Companion.startActivity(activity, it);
        return Unit.INSTANCE;

    }
    public SearchStarterAction(SearchActivity activity) {
        super(1);
        this.activity = activity;

    }
}
