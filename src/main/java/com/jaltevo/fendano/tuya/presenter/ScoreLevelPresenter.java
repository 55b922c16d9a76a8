/*
 * Presenter bound to ScoreLevelView that adds no behaviour beyond BasePresenter.
 */
package com.jaltevo.fendano.tuya.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.mvp.base.BasePresenter;

import app.mvp.ScoreLevelView;

@StabilityInferred(parameters = 0)
public final class ScoreLevelPresenter extends BasePresenter<ScoreLevelView> {
}
