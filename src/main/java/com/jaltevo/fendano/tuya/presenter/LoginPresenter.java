/*
 * Handles account requests: logout, loading the profile, and guest or WeChat login each send one
 * network request and add the subscription to the presenter's disposables. On success the result
 * goes to a handler that updates the attached UserProfileView, or to the GuestLoginAction or
 * WechatLoginAction built with this presenter. On failure it goes to the shared
 * LogoutFailureHandler, LoginFailureHandler or RetryStringAction instance. The inner handlers
 * check that a view is still attached before using it.
 */
package com.jaltevo.fendano.tuya.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.mvp.base.BasePresenter;
import com.jaltevo.mvp.bean.BaseBean;
import com.jaltevo.fendano.tuya.bean.ThirdLoginBean;
import com.jaltevo.fendano.tuya.bean.TokenBean;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;

import io.reactivex.schedulers.Schedulers;

import app.network.SandServiceHolder;

import kotlin.Unit;

import rx.SchedulerTransformer;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.mvp.UserProfileView;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import io.reactivex.internal.functions.Functions;

import kotlin.jvm.internal.Lambda;

import app.mvp2.GuestLoginAction;
import app.mvp2.RetryStringAction;
import app.mvp2.WechatLoginAction;

import io.reactivex.internal.observers.LambdaObserver;

@StabilityInferred(parameters = 0)
public final class LoginPresenter extends BasePresenter<UserProfileView> {
    public void logout() {
        // When logout succeeds, LogoutHandler ignores the result and switches the view to its
        // empty state. A failure goes to LogoutFailureHandler, which does nothing.
        addDisposable(SandServiceHolder.getSandService().logout().compose(new SchedulerTransformer<>()).subscribe(createSuccessConsumer(new LogoutHandler()), createErrorConsumer(false, LogoutFailureHandler.INSTANCE)));
    }

    final class LogoutHandler extends Lambda implements Function1 {
        LogoutHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            // Only the fact of success matters here, and the result object passed in is never
            // read.
            UserProfileView userProfileView = LoginPresenter.this.view;
            if (userProfileView != null) {
                userProfileView.showEmptyState();
            }
            return Unit.INSTANCE;
        }
    }

    public void loadUserInfo() {
        // The chain mirrors logout, with UserInfoLoadedHandler on success and LoginFailureHandler
        // ignoring the error message.
        addDisposable(SandServiceHolder.getSandService().getUserInfo().compose(new SchedulerTransformer<>()).subscribe(createSuccessConsumer(new UserInfoLoadedHandler()), createErrorConsumer(false, LoginFailureHandler.INSTANCE)));
    }

    final class UserInfoLoadedHandler extends Lambda implements Function1 {
        UserInfoLoadedHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            // The cast relies on the success consumer having unwrapped the response to a
            // UserInfoBean.
            UserInfoBean userInfoBean = (UserInfoBean) obj;
            UserProfileView userProfileView = LoginPresenter.this.view;
            if (userProfileView != null) {
                userProfileView.showUpdated(userInfoBean);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * No SchedulerTransformer is composed here, unlike logout and loadUserInfo: the schedulers are
     * set by hand, and the success consumer unwraps BaseBean<TokenBean> as usual.
     */
    public void loginWithThird(ThirdLoginBean thirdLoginBean) {
        Observable<BaseBean<TokenBean>> request = SandServiceHolder.getSandService().guestLogin(thirdLoginBean);
        Scheduler io = Schedulers.io();
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // The request runs on the io scheduler, and its result is observed on the Android main
        // thread, so both the success consumer and the error consumer run there.
        Observable scheduled = request.subscribeOn(io).observeOn(mainThread);
        Consumer onNext = createSuccessConsumer(new GuestLoginAction(this));
        Consumer onError = createErrorConsumer(false, RetryStringAction.INSTANCE);
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer onSubscribe = Functions.emptyConsumer();
        // The observer has no-op completion and subscription hooks. It is itself the Disposable
        // stored in disposables, so the request can be cancelled with the presenter's other work.
        LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
        scheduled.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * The WeChat twin of loginWithThird: the bean carries the code WeChat answered with, and the
     * view gets the token tagged "wx_login".
     */
    public void loginWithWechat(ThirdLoginBean thirdLoginBean) {
        // Uses the same consumers as loginWithThird except WechatLoginAction on success, and calls
        // the wechatLogin endpoint instead of guestLogin.
        addDisposable(SandServiceHolder.getSandService().wechatLogin(thirdLoginBean).compose(new SchedulerTransformer<>()).subscribe(createSuccessConsumer(new WechatLoginAction(this)), createErrorConsumer(false, RetryStringAction.INSTANCE)));
    }
}
