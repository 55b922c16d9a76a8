/*
 * Reports the outcome of a save on DrawOnSandActivity through RxJava: completion and error each
 * hide the loading indicator and then show a short success or failure toast.
 */
package app.fendano.callbacks;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SaveCallback implements Observer {
    public final DrawOnSandActivity activity;

    public SaveCallback(DrawOnSandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {}

    @Override
    public void onNext(Object value) {
        // Each emitted item is cast to Boolean, so a source emitting anything else throws
        // ClassCastException here.
        Boolean saved = (Boolean) value;
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
        activity.showShortToast("保存成功,可在我的作品中查看");
    }

    /** An error hides the loading and says that the save failed. */
    @Override
    public void onError(Throwable e) {
        activity.hideLoading();
        activity.showShortToast("保存失败");
    }
}
