package app.sandbox2;

import com.jaltevo.simulate.SandBoxActivity;

import p8.n_2;

import kotlin.jvm.internal.Intrinsics;

import r8.c_2;

public final class SaveWorkListener implements n_2 {
    public final SandBoxActivity activity;

    public SaveWorkListener(SandBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
        // Hides the loading view first, then confirms the save.
        this.activity.hideLoading();
        this.activity.showConfirmDialog("保存成功,可在我的作品中查看", 0);
    }

    @Override
    public void a(c_2 d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }

    @Override
    public void c(Object t) {
        ((Boolean) t).booleanValue();
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // On error only the loading view is hidden, and no message is shown.
        this.activity.hideLoading();
    }
}
