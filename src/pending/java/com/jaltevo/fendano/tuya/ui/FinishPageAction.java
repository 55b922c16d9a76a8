package com.jaltevo.fendano.tuya.ui;

import h9.Unit;

import u9.Function0;

import v9.Lambda;

/**
 * Same behaviour as ClosePageAction: finishes the held activity and returns Unit.
 */
public final class FinishPageAction extends Lambda implements Function0 {
    public final SearchResultActivity activity;
    @Override
    public Object invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
    public FinishPageAction(SearchResultActivity activity) {
        super(0);
        this.activity = activity;

    }
}
