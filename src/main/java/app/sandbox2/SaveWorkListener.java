/*
 * Observes the save-work stream for the drawing screen. The Boolean values are read but change
 * nothing. Completion hides the loading view and shows a confirm dialog, and an error ends in a
 * toast.
 */
package app.sandbox2;

import com.jaltevo.simulate.SandBoxActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class SaveWorkListener implements Observer<Boolean> {
    public final SandBoxActivity activity;

    public SaveWorkListener(SandBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        this.activity.hideLoading();
        // Success is signalled only by completion, not by any value passed to onNext.
        this.activity.showConfirmDialog("保存成功,可在我的作品中查看", 0);
    }

    @Override
    public void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }

    @Override
    public void onNext(Boolean t) {
        t.booleanValue();
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // On error the loading view is hidden and a failure message is shown.
        this.activity.hideLoading();
        this.activity.showShortToast("保存失败");
    }
}
