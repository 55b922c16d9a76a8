/*
 * Loads the app option list from the network service and passes it to an attached AppOptionsView.
 * The request runs on the io scheduler and is observed on the Android main thread. A
 * ListLoadedHandler wrapped in a ConsumerWrapper receives each BaseBean, and failures go to an
 * error consumer built from the caller's onError.
 */
package com.jaltevo.fendano.tuya.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.mvp.base.BasePresenter;
import com.jaltevo.mvp.bean.BaseBean;
import com.jaltevo.fendano.tuya.bean.AppOption;

import io.reactivex.schedulers.Schedulers;

import app.network.SandServiceHolder;

import kotlin.Unit;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.mvp.AppOptionsView;
import app.mvp2.ConsumerWrapper;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import io.reactivex.internal.functions.Functions;

import kotlin.jvm.internal.Lambda;

import io.reactivex.internal.observers.LambdaObserver;

@StabilityInferred(parameters = 0)
public final class CommonPresenter extends BasePresenter<AppOptionsView> {
    public void loadOptions(Function1<? super String, Unit> onError) {
        Observable<BaseBean<List<AppOption>>> request = SandServiceHolder.getSandService().listOptions();
        Scheduler io = Schedulers.io();
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // Subscribing on io keeps the network call off the UI thread, and observing on the main
        // thread means the view is only touched there.
        Observable scheduled = request.subscribeOn(io).observeOn(mainThread);
        // wraps the Kotlin handler as the observer's onNext consumer
        ConsumerWrapper onNext = new ConsumerWrapper(new ListLoadedHandler(), 1);
        Consumer onErrorConsumer = createErrorConsumer(false, onError);
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer onSubscribe = Functions.emptyConsumer();
        // The observer is built by hand with no-op completion and subscription hooks. It is also
        // the Disposable added to disposables, so the request can be cancelled along with the
        // presenter's other subscriptions.
        LambdaObserver observer = new LambdaObserver<>(onNext, onErrorConsumer, onComplete, onSubscribe);
        scheduled.subscribe(observer);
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
            // The view may detach before the response arrives, and in that case the result is
            // dropped.
            if (appOptionsView != null) {
                // No success consumer unwraps here. The whole BaseBean arrives, and its result is
                // cast to List unchecked.
                appOptionsView.showAppOptions((List) baseBean.getResult());
            }
            return Unit.INSTANCE;
        }
    }
}
