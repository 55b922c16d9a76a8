package com.jaltevo.fendano.tuya.ui;

import h9.Unit;

import u9.Function1;

import v9.Intrinsics;
import v9.Lambda;

/**
 * Opens the search result page with the given query; an argument that is not a String fails the
 * cast.
 */
public final class SearchStarterAction extends Lambda implements Function1 {
    public final SearchActivity activity;

    @Override
    public Object invoke(Object p1) {
        String it = (String) p1;
        Intrinsics.f(it, "it");
        SearchResultActivity.Companion.startActivity(activity, it);
        return Unit.INSTANCE;

    }
    public SearchStarterAction(SearchActivity activity) {
        super(1);
        this.activity = activity;

    }
}
