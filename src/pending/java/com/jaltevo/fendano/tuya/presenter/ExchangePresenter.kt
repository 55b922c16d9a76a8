package com.jaltevo.fendano.tuya.presenter

import com.jaltevo.mvp.base.BasePresenter
import com.jaltevo.mvp.bean.PageBean
import app.mvp.ExchangeView
import app.network.SandServiceHolder
import rx.SchedulerTransformer

class ExchangePresenter: BasePresenter<ExchangeView>() {

    fun loadExchangeList(refresh: Boolean, page: Int) {
        // Pages are fixed at 16 records, and the refresh flag reaches both the success handler and
        // the error handler.
        addDisposable(SandServiceHolder.getSandService().getExchangeRecords(page, 16).compose(SchedulerTransformer())
                // the response is passed on unchanged
                .map { bean ->
                    view?.getContext()
                    bean
                }
                .subscribe(successConsumer {
            // The requested page number is passed back with the records.
            view?.showExchangeRecords(refresh, it?.records, it?.total, page)
            view?.updateHasNext(refresh, PageBean.hasNext(it))
        }, refreshErrorConsumer(refresh)))
    }

    /**
     * Errors go straight to showErrorMessage with code -1, and a null message becomes an empty
     * string.
     */
    fun loadBalance() {
        addDisposable(SandServiceHolder.getSandService().getBalance()
                .compose(SchedulerTransformer())
                .subscribe(
                        successConsumer{
                            view?.showBalance(it)
                        },
                        { throwable ->
                            view?.showErrorMessage(throwable.message ?: "",-1)
                        }
                ))
    }

}
