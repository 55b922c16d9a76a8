/*
 * Builds an AppWork from the first image URL, the current user's nickname and the path stored on
 * the sandbox activity, then hands it to the presenter's showWork. NickNameDialogListener sets
 * tempPath, so that step must run first; otherwise the name is whatever the field held before.
 */
package app.sandbox2;

import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.presenter.WorksPresenter;
import com.jaltevo.simulate.SandBoxActivity;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

public final class UploadWorkTask implements Action {
    public final String[] imageUrls;
    public final SandBoxActivity activity;

    public UploadWorkTask(String[] imageUrls, SandBoxActivity activity) {
        this.imageUrls = imageUrls;
        this.activity = activity;
    }

    @Override
    public final void run() {
        String[] imageUrl = this.imageUrls;
        SandBoxActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(imageUrl, "$imageUrl");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppWork appWork = new AppWork();
        appWork.setAuthorNickname(TuyaApplication.currentUser.getNickName());
        // Only the first URL is used; an empty array throws ArrayIndexOutOfBoundsException.
        appWork.setUrl(imageUrl[0]);
        appWork.setName(activity.tempPath);
        WorksPresenter worksPresenter = activity.presenter;
        if (worksPresenter != null) {
            worksPresenter.showWork(appWork);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
