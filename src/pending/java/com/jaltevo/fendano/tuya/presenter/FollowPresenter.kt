package com.jaltevo.fendano.tuya.presenter

import com.jaltevo.mvp.base.BasePresenter
import com.jaltevo.mvp.bean.PageBean
import app.mvp.MessageView
import app.mvp.UserInfoListView
import app.network.SandServiceHolder
import rx.SchedulerTransformer

/**
 * Implements MessageView for the view. Each of its three callbacks takes a user id, sends one
 * request and passes the server's result to the matching view method.
 */
class FollowPresenter: BasePresenter<UserInfoListView>(), MessageView {

    override fun showMessage(uid: String) {
        addDisposable(SandServiceHolder.getSandService()
                .queryUserState(uid)
                .compose(SchedulerTransformer())
                .subscribe(
                        successConsumer{
                            view?.showResult(it)
                        },
                        errorConsumer()
                ))
    }

    /**
     * The follow state shown is whatever the server returns, not a value computed here.
     */
    override fun showWarning(uid: String) {
        addDisposable(SandServiceHolder.getSandService()
                .changeFollowState(uid)
                .compose(SchedulerTransformer())
                .subscribe(
                        successConsumer{
                            view?.showFollowState(it)
                        },
                        errorConsumer()
                ))
    }

    /**
     * The block state shown comes from the server's reply, as with follow state.
     */
    override fun showError(uid: String) {
        addDisposable(SandServiceHolder.getSandService()
                .changeBlockState(uid)
                .compose(SchedulerTransformer())
                .subscribe(
                        successConsumer{
                            view?.showBlockState(it)
                        },
                        errorConsumer()
                ))
    }

    /**
     * The caller sets the page size. Errors use errorConsumer, so the refresh flag does not reach
     * the error path.
     */
    fun loadFollowers(refresh: Boolean, page: Int, pageSize: Int) {
        addDisposable(SandServiceHolder.getSandService()
                .getFollowers(page, pageSize)
                .compose(SchedulerTransformer())
                .subscribe(
                        successConsumer{
                            view?.showFollowers(refresh, it?.records)
                            view?.updateHasNext(refresh, PageBean.hasNext(it))
                        },
                        errorConsumer()
                ))
    }

    /**
     * Followings are shown through showUsers. hasNext is read from the same page bean.
     */
    fun loadFollowings(refresh: Boolean, page: Int, pageSize: Int) {
        addDisposable(SandServiceHolder.getSandService()
                .getFollowings(page, pageSize)
                .compose(SchedulerTransformer())
                .subscribe(
                        successConsumer{
                            view?.showUsers(refresh, it?.records)
                            view?.updateHasNext(refresh, PageBean.hasNext(it))
                        },
                        errorConsumer()
                ))
    }
}
