/*
 * RxJava action that builds an AppWork from three uploaded URLs plus the activity's work name and
 * topic, then hands it to the works presenter.
 */
package app.fendano.callbacks;

import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

import java.util.Objects;

import io.reactivex.functions.Action;

/**
 * 上传作品任务类
 */
public final class PublishWorkTask implements Action
{
	public final DrawOnSandActivity activity;
	/**
	 * Needs at least three entries in fixed order: image URL, video URL, background URL. Fewer
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public final String[] urls;

	public PublishWorkTask(DrawOnSandActivity activity, String[] urls) {
		this.activity = activity;
		this.urls = urls;
	}

	@Override
	public final void run() {
		DrawOnSandActivity activity = this.activity;
		final String[] urls = this.urls;
		Objects.requireNonNull(activity);
		final AppWork appWork = new AppWork();
		// Reads the nickname from the application's currentUser, which must be set when the action
		// runs.
		appWork.setAuthorNickname(TuyaApplication.currentUser.getNickName());
		appWork.setUrl(urls[0]);
		appWork.setVideoUrl(urls[1]);
		appWork.setBgUrl(urls[2]);
		appWork.setName(activity.workName);
		appWork.setTopicId(activity.topicId);
		activity.worksPresenter.showWork(appWork);
	}
}
