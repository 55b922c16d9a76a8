/*
 * Presenter with no members of its own, typed to a plain Object view.
 */
package com.jaltevo.fendano.tuya.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.mvp.base.BasePresenter;

@StabilityInferred(parameters = 0)
public final class TopicPresenter extends BasePresenter<Object> {
}
