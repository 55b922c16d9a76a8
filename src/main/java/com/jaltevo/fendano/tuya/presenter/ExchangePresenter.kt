/*
 * Loads a paged list of exchanges and an unread-feedback count, and passes each result to the
 * ExchangeView. Both calls apply SchedulerTransformer and register their subscription through
 * addDisposable, so the base presenter holds them.
 */
package com.jaltevo.fendano.tuya.presenter

import com.jaltevo.mvp.base.BasePresenter
import com.jaltevo.mvp.bean.PageBean
import app.mvp.ExchangeView
import app.network.SandServiceHolder
import rx.SchedulerTransformer

class ExchangePresenter: BasePresenter<ExchangeView>() {

    fun loadExchangeList(refresh: Boolean, page: Int) {
        // The page size is fixed at 16, and PageBean.hasNext on the response tells setLoading
        // whether more pages remain.
        addDisposable(SandServiceHolder.getSandService().listExchanges(page, 16).compose(SchedulerTransformer())
                // the response is passed on unchanged
                .map { bean ->
                    view?.getContext()
                    bean
                }
                .subscribe(createSuccessConsumer {
            view?.showExchanges(refresh, it?.records, it?.total, page)
            view?.setLoading(refresh, PageBean.hasNext(it))
        }, createErrorConsumer(refresh)))
    }

    /**
     * This requests getUnreadFeedback and shows the result with showCount; on failure, showError
     * gets the message (or an empty string) and code -1.
     */
    fun loadBalance() {
        addDisposable(SandServiceHolder.getSandService().getUnreadFeedback()
                .compose(SchedulerTransformer())
                .subscribe(
                        createSuccessConsumer{
                            view?.showCount(it)
                        },
                        { throwable ->
                            view?.showError(throwable.message ?: "",-1)
                        }
                ))
    }

}
