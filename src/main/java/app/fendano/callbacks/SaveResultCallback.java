/*
 * RxJava observer for a save. Emitted items and the subscription are ignored. Completion hides the
 * loading view and shows a short toast saying the work was saved and can be found under my works.
 * An error only hides the loading view, with no message.
 */
package app.fendano.callbacks;

import android.widget.Toast;

import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SaveResultCallback implements Observer {
    public final MagicDrawActivity activity;

    public SaveResultCallback(MagicDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        activity.hideLoading();
        Toast.makeText(this.activity, "保存成功,可在\"我的作品\"查看", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(Object result) {

    }

    @Override
    public void onError(Throwable e) {
        activity.hideLoading();
    }
}
