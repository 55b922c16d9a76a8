package com.jaltevo.mvp.base

import com.jaltevo.mvp.bean.BaseBean
import error.ApiException
import error.HttpErrorHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Holds the attached view and the presenter's subscriptions, and makes the consumers its requests
 * subscribe with: the success consumer unwraps a BaseBean, the error consumer reports a failure to
 * the view with the message HttpErrorHelper gives it.
 */
open class BasePresenter<V> {
    @JvmField
    var view: V? = null

    @JvmField
    val disposables = CompositeDisposable()

    fun attachView(view: V) {
        this.view = view
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * A bean whose code passes httpCheck hands its result to onSuccess. Any other code is thrown as
     * ApiException(message, code), which the subscription delivers to its error consumer.
     */
    fun <T> createSuccessConsumer(onSuccess: (T?) -> Unit): Consumer<BaseBean<T>> = Consumer { bean ->
        if (!bean.httpCheck()) {
            throw ApiException(bean.message, bean.getCode())
        }
        onSuccess(bean.result)
    }

    /**
     * Resolves the failure's message. With onError the message goes there alone; otherwise the view
     * stops loading, ends the page load (refresh tells which) and shows the message.
     */
    @JvmOverloads
    fun createErrorConsumer(refresh: Boolean = false, onError: ((String) -> Unit)? = null): Consumer<Throwable> =
        Consumer { throwable ->
            val message = HttpErrorHelper.resolveMessage(throwable)
            if (onError != null) {
                onError(message)
                return@Consumer
            }
            val baseView = view as? BaseView ?: return@Consumer
            baseView.hideLoading()
            baseView.setLoading(refresh, false)
            baseView.showMessage(refresh, message, HttpErrorHelper.errorCode)
            baseView.showError(message, HttpErrorHelper.errorCode)
        }
}
