package com.jaltevo.fendano.tuya.presenter

import com.jaltevo.mvp.base.BasePresenter
import com.jaltevo.mvp.bean.PageBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.mvp.TutorialView
import app.network.SandServiceHolder
import rx.SchedulerTransformer

class TutorialPresenter: BasePresenter<TutorialView>() {

    /**
     * Failures go to showErrorMessage with code -1 rather than a refresh-aware handler.
     */
    fun loadTutorials() {
        addDisposable(SandServiceHolder.getSandService()
                .getTutorials()
                .compose(SchedulerTransformer())
                // the response is passed on unchanged
                .map { bean ->
                    view?.getContext()
                    bean
                }
                .subscribe(
                        successConsumer{
                            view?.showTutorials(it)
                        },
                        { throwable ->
                            view?.showErrorMessage(throwable.message ?: "",-1)
                        }
                ))
    }

    fun loadTutorialPage(refresh: Boolean, p: Int, category: String) {
        // "-100" requests the list with no category filter. Any other value is sent as the
        // category.
        if (category == "-100") {
            addDisposable(SandServiceHolder.getSandService()
                    .getTutorialPage(p, 16)
                    .compose(SchedulerTransformer())
                    .map { bean ->
                        view?.getContext()
                        bean
                    }
                    .subscribe(
                            successConsumer(handler = {
                                view?.showTutorialPage(refresh, it?.records, it?.total)
                                view?.updateHasNext(refresh, PageBean.hasNext(it))
                            }),
                            refreshErrorConsumer(refresh)
                    ))
        } else {
            // Same page size and handlers as above; only the request differs.
            addDisposable(SandServiceHolder.getSandService()
                    .getCategoryTutorialPage(p, 16, category)
                    .compose(SchedulerTransformer())
                    .map { bean ->
                        view?.getContext()
                        bean
                    }
                    .subscribe(
                            successConsumer(handler = {
                                view?.showTutorialPage(refresh, it?.records, it?.total)
                                view?.updateHasNext(refresh, PageBean.hasNext(it))
                            }),
                            refreshErrorConsumer(refresh)
                    ))
        }
    }

    /**
     * aid must be a decimal integer string. toInt() throws NumberFormatException on anything else,
     * before any request is made.
     */
    fun loadTutorialDetail(aid: String) {
        // Uses compositeDisposable with explicit io/main-thread schedulers instead of
        // addDisposable and SchedulerTransformer.
        compositeDisposable.add(SandServiceHolder.getSandService()
                .getTutorialDetail(aid.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        successConsumer {
                            view?.showTutorialDetail(it)
                        },
                        { throwable ->
                            view?.showErrorMessage(throwable.message ?: "",-1)
                        }
                ))
    }

}
