package com.jaltevo.fendano.tuya.ui;

import h9.Unit;

import u9.Function0;

import v9.Lambda;

/**
 * Finishes the held activity. The lambda keeps a strong reference to it for as long as the lambda
 * lives.
 */
public final class ClosePageAction extends Lambda implements Function0 {
    public final SearchResultActivity activity;
    @Override
    public Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
    public ClosePageAction(SearchResultActivity activity) {
        super(0);
        this.activity = activity;
    }
}
