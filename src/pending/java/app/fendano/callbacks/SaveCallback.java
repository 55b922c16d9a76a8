package app.fendano.callbacks;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

/**
 * Observer for a save on DrawOnSandActivity; the loading indicator is hidden on both completion
 * and error.
 */
public class SaveCallback implements p8.n_2 {
    public final DrawOnSandActivity activity;

    public SaveCallback(DrawOnSandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(r8.c_2 disposable) {}

    @Override
    public void c(Object value) {
        Boolean saved = (Boolean) value;
    }

    @Override
    public void b() {
        activity.hideLoading();
        activity.showToast("保存成功,可在我的作品中查看", 0);
    }

    /**
     * An error hides the loading without any message; the success toast is shown only on
     * completion.
     */
    @Override
    public void onError(Throwable e) {
        activity.hideLoading();
    }
}
