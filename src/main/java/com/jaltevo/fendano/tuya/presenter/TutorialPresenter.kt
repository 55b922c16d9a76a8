/*
 * Loads tutorial categories, paged tutorial lists and a single video for a TutorialView. A list
 * request goes to one of two endpoints depending on the category. Both branches use a page size of
 * 16, the same success handling, and createErrorConsumer(refresh). The detail request sets its own
 * io and main-thread schedulers and adds its subscription directly to disposables. The other
 * requests use SchedulerTransformer and addDisposable.
 */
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
     * Categories go to showCategories. On a failure, showError receives the throwable's message,
     * or an empty string when it has none, together with code -1.
     */
    fun loadTutorials() {
        addDisposable(SandServiceHolder.getSandService()
                .listTutorialCategories()
                .compose(SchedulerTransformer())
                // the response is passed on unchanged
                .map { bean ->
                    view?.getContext()
                    bean
                }
                .subscribe(
                        createSuccessConsumer{
                            view?.showCategories(it)
                        },
                        { throwable ->
                            view?.showError(throwable.message ?: "",-1)
                        }
                ))
    }

    fun loadTutorialPage(refresh: Boolean, p: Int, category: String) {
        // The category id "-100" selects listVideos, which takes no category. For example,
        // loadTutorialPage(true, 1, "-100") calls listVideos(1, 16), while category "7" calls
        // listTutorials(1, 16, "7").
        if (category == "-100") {
            addDisposable(SandServiceHolder.getSandService()
                    .listVideos(p, 16)
                    .compose(SchedulerTransformer())
                    .map { bean ->
                        view?.getContext()
                        bean
                    }
                    .subscribe(
                            createSuccessConsumer(onSuccess = {
                                view?.showTutorials(refresh, it?.records, it?.total)
                                view?.setLoading(refresh, PageBean.hasNext(it))
                            }),
                            createErrorConsumer(refresh)
                    ))
        } else {
            // Each branch passes records and total to showTutorials, and PageBean.hasNext decides
            // whether setLoading allows another page.
            addDisposable(SandServiceHolder.getSandService()
                    .listTutorials(p, 16, category)
                    .compose(SchedulerTransformer())
                    .map { bean ->
                        view?.getContext()
                        bean
                    }
                    .subscribe(
                            createSuccessConsumer(onSuccess = {
                                view?.showTutorials(refresh, it?.records, it?.total)
                                view?.setLoading(refresh, PageBean.hasNext(it))
                            }),
                            createErrorConsumer(refresh)
                    ))
        }
    }

    /**
     * aid.toInt() runs while the request is being built, so a non-numeric aid throws a
     * NumberFormatException here and does not reach the error lambda.
     */
    fun loadTutorialDetail(aid: String) {
        // Uses disposables with explicit io/main-thread schedulers instead of
        // addDisposable and SchedulerTransformer.
        disposables.add(SandServiceHolder.getSandService()
                .getVideo(aid.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        createSuccessConsumer {
                            // The loaded video is delivered to the view through showTutorialError.
                            view?.showTutorialError(it)
                        },
                        { throwable ->
                            view?.showError(throwable.message ?: "",-1)
                        }
                ))
    }

}
