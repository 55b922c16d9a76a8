/*
 * RxJava action that builds a new work from the current user's nickname, three URLs and the
 * activity's work name and topic id. It then passes the work to the activity's works presenter.
 */
package app.fendano.callbacks;

import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

import java.util.Objects;
import io.reactivex.functions.Action;

public final class SaveWorkTask implements Action {
    public final MagicDrawActivity activity;
    public final String[] urls;

    public SaveWorkTask(MagicDrawActivity drawActivity, String[] strArr) {
        this.activity = drawActivity;
        this.urls = strArr;
    }

    @Override
    public final void run() {
        MagicDrawActivity drawActivity = this.activity;
        String[] strArr = this.urls;

        Objects.requireNonNull(drawActivity);
        AppWork work = new AppWork();
        work.setAuthorNickname(TuyaApplication.currentUser.getNickName());
        // The array needs at least three entries in fixed order: image at 0, video at 1,
        // background at 2. A shorter array throws ArrayIndexOutOfBoundsException.
        work.setUrl(strArr[0]);
        work.setVideoUrl(strArr[1]);
        work.setBgUrl(strArr[2]);
        work.setName(drawActivity.workName);
        work.setTopicId(drawActivity.topicId);
        drawActivity.worksPresenter.showWork(work);
    }
}
