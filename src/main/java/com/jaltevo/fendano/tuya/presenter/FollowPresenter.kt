/*
 * Runs follow checks, follow and unfollow actions, and paged follower and following lists,
 * reporting results to a UserInfoListView. It also implements the MessageView operations. Every
 * method makes one service call, applies SchedulerTransformer, registers the subscription with
 * addDisposable, and forwards the response to one view callback. All failures go to the
 * no-argument createErrorConsumer, so the error handling does not see the refresh or page values.
 */
package com.jaltevo.fendano.tuya.presenter

import com.jaltevo.mvp.base.BasePresenter
import com.jaltevo.mvp.bean.PageBean
import app.mvp.MessageView
import app.mvp.UserInfoListView
import app.network.SandServiceHolder
import rx.SchedulerTransformer

class FollowPresenter: BasePresenter<UserInfoListView>(), MessageView {

    /**
     * The follow-state answer for uid is delivered through showResult, not through
     * showFollowState.
     */
    override fun isFollow(uid: String) {
        addDisposable(SandServiceHolder.getSandService()
                .isFollowing(uid)
                .compose(SchedulerTransformer())
                .subscribe(
                        createSuccessConsumer{
                            view?.showResult(it)
                        },
                        createErrorConsumer()
                ))
    }

    /**
     * The response to a follow request goes to showFollowState.
     */
    override fun follow(uid: String) {
        addDisposable(SandServiceHolder.getSandService()
                .followUser(uid)
                .compose(SchedulerTransformer())
                .subscribe(
                        createSuccessConsumer{
                            view?.showFollowState(it)
                        },
                        createErrorConsumer()
                ))
    }

    /**
     * The unfollow response goes to showBlockState, so the view handles it apart from the follow
     * response.
     */
    override fun unfollow(uid: String) {
        addDisposable(SandServiceHolder.getSandService()
                .unfollowUser(uid)
                .compose(SchedulerTransformer())
                .subscribe(
                        createSuccessConsumer{
                            view?.showBlockState(it)
                        },
                        createErrorConsumer()
                ))
    }

    /**
     * The caller sets the page size. Errors use createErrorConsumer(), so the refresh flag does not reach
     * the error path.
     */
    fun loadFollowers(refresh: Boolean, page: Int, pageSize: Int) {
        addDisposable(SandServiceHolder.getSandService()
                .listFollowers(page, pageSize)
                .compose(SchedulerTransformer())
                .subscribe(
                        createSuccessConsumer{
                            view?.showFollowers(refresh, it?.records)
                            view?.setLoading(refresh, PageBean.hasNext(it))
                        },
                        createErrorConsumer()
                ))
    }

    /**
     * This is the same as loadFollowers except that the page comes from listFollowing and its
     * records go to showUsers. The refresh flag and PageBean.hasNext again drive setLoading.
     */
    fun loadFollowings(refresh: Boolean, page: Int, pageSize: Int) {
        addDisposable(SandServiceHolder.getSandService()
                .listFollowing(page, pageSize)
                .compose(SchedulerTransformer())
                .subscribe(
                        createSuccessConsumer{
                            view?.showUsers(refresh, it?.records)
                            view?.setLoading(refresh, PageBean.hasNext(it))
                        },
                        createErrorConsumer()
                ))
    }
}
