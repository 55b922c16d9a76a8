/*
 * Presenter bound to PuzzleView that adds no behaviour beyond BasePresenter.
 */
package com.jaltevo.fendano.tuya.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.mvp.base.BasePresenter;

import app.mvp.PuzzleView;

@StabilityInferred(parameters = 0)
public final class PuzzlePresenter extends BasePresenter<PuzzleView> {
}
