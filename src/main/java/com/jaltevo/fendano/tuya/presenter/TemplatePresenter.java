/*
 * Presenter bound to StickerTemplateView that adds no members or behaviour beyond BasePresenter.
 */
package com.jaltevo.fendano.tuya.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.mvp.base.BasePresenter;

import app.mvp.StickerTemplateView;

@StabilityInferred(parameters = 0)
public final class TemplatePresenter extends BasePresenter<StickerTemplateView> {
}
