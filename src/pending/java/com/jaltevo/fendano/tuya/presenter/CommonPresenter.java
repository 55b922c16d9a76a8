package com.jaltevo.fendano.tuya.presenter;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.colorspace.j_2;

import com.jaltevo.mvp.base.BasePresenter;
import com.jaltevo.mvp.bean.BaseBean;
import com.jaltevo.fendano.tuya.bean.AppOption;

import g9.Schedulers;

import app.network.SandServiceHolder;

import h9.Unit;

import java.util.List;

import p8.Observable;
import p8.Scheduler;

import q8.AndroidSchedulers;

import app.mvp.AppOptionsView;

import t8.Action;
import t8.Consumer;

import u9.Function1;

import v8.Functions;

import v9.Lambda;

import x8.LambdaObserver;

@StabilityInferred(parameters = 0)
public final class CommonPresenter extends BasePresenter<AppOptionsView> {
    /**
     * Fetches app options and passes them to the view. Failures reach onError as a String through
     * createErrorConsumer.
     */
    public void loadOptions(Function1<? super String, Unit> onError) {
        Observable<BaseBean<List<AppOption>>> request = SandServiceHolder.INSTANCE.getSandService().getAppOptions();
        Scheduler io = Schedulers.io();
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // The network call runs on the io scheduler, and results are delivered on the main thread
        // so view updates happen on the UI thread.
        Observable scheduled = request.subscribeOn(io).observeOn(mainThread);
        // wraps the Kotlin handler as the observer's onNext consumer
        j_2 onNext = new j_2(new ListLoadedHandler(), 1);
        Consumer onErrorConsumer = BasePresenter.createErrorConsumer(this, false, false, onError, 3, null);
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer onSubscribe = Functions.emptyConsumer();
        LambdaObserver observer = new LambdaObserver<>(onNext, onErrorConsumer, onComplete, onSubscribe);
        scheduled.subscribe(observer);
        // Tracked in disposables, so it is disposed with the presenter's other subscriptions.
        disposables.add(observer);
    }

    final class ListLoadedHandler extends Lambda implements Function1 {
        ListLoadedHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            BaseBean baseBean = (BaseBean) obj;
            AppOptionsView appOptionsView = CommonPresenter.this.view;
            // Without a view the result is dropped.
            if (appOptionsView != null) {
                // No ResponseTransformer is composed here. The whole BaseBean arrives, and its
                // result is cast to List unchecked.
                appOptionsView.showAppOptions((List) baseBean.getResult());
            }
            return Unit.INSTANCE;
        }
    }
}
