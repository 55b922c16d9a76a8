package com.jaltevo.fendano.tuya.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.mvp.base.BasePresenter;
import com.jaltevo.mvp.bean.BaseBean;
import com.jaltevo.fendano.tuya.bean.ThirdLoginBean;
import com.jaltevo.fendano.tuya.bean.TokenBean;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;

import g9.Schedulers;

import app.network.SandServiceHolder;

import h9.Unit;

import n6.ResponseTransformer;

import p8.Observable;
import p8.Scheduler;

import q8.AndroidSchedulers;

import app.mvp.UserProfileView;

import t8.Action;
import t8.Consumer;

import u9.Function1;

import v8.Functions;

import v9.Lambda;

import app.mvp2.GuestLoginAction;
import app.mvp2.RetryStringAction;

import x8.LambdaObserver;

@StabilityInferred(parameters = 0)
public final class LoginPresenter extends BasePresenter<UserProfileView> {
    public void logout() {
        // On failure the message goes to LogoutFailureHandler, which ignores it.
        addDisposable(SandServiceHolder.INSTANCE.getSandService().logout().compose(new ResponseTransformer()).subscribe(BasePresenter.createSuccessConsumer(this, false, new LogoutHandler(), 1, null), BasePresenter.createErrorConsumer(this, false, false, LogoutFailureHandler.INSTANCE, 3, null)));
    }

    /**
     * On logout success the view shows its empty state.
     */
    final class LogoutHandler extends Lambda implements Function1 {
        LogoutHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            UserProfileView userProfileView = LoginPresenter.this.view;
            if (userProfileView != null) {
                userProfileView.showEmptyState();
            }
            return Unit.INSTANCE;
        }
    }

    public void loadUserInfo() {
        // On failure the message goes to LoginFailureHandler, which discards it.
        addDisposable(SandServiceHolder.INSTANCE.getSandService().getUserInfo().compose(new ResponseTransformer()).subscribe(BasePresenter.createSuccessConsumer(this, false, new UserInfoLoadedHandler(), 1, null), BasePresenter.createErrorConsumer(this, false, false, LoginFailureHandler.INSTANCE, 3, null)));
    }

    final class UserInfoLoadedHandler extends Lambda implements Function1 {
        UserInfoLoadedHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            // The cast relies on ResponseTransformer having unwrapped the response to a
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
     * No ResponseTransformer is composed here, unlike logout and loadUserInfo. The request emits
     * BaseBean<TokenBean> as is.
     */
    public void loginWithThird(ThirdLoginBean thirdLoginBean) {
        Observable<BaseBean<TokenBean>> request = SandServiceHolder.INSTANCE.getSandService().thirdLogin(thirdLoginBean);
        Scheduler io = Schedulers.io();
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // Network on io, results on the main thread.
        Observable scheduled = request.subscribeOn(io).observeOn(mainThread);
        Consumer onNext = BasePresenter.createSuccessConsumer(this, false, new GuestLoginAction(this), 1, null);
        Consumer onError = BasePresenter.createErrorConsumer(this, false, false, RetryStringAction.INSTANCE, 3, null);
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer onSubscribe = Functions.emptyConsumer();
        LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
        scheduled.subscribe(observer);
        // Tracked in disposables, so it is disposed with the presenter.
        disposables.add(observer);
    }
}
