/*
 * Click handler for the works detail screen. Mode 0 closes the screen. Any other mode follows or
 * unfollows the shown user through the follow presenter, depending on the activity's followed
 * flag.
 */
package app.fendano.callbacks;

import android.app.Activity;
import android.view.View;

import com.jaltevo.fendano.tuya.presenter.FollowPresenter;
import com.jaltevo.fendano.tuya.ui.WorksDetailActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 作品详情页点击监听器：返回或关注/取消关注
 */
public final class WorksDetailClickListener implements View.OnClickListener
{
	/**
	 * 0 closes the screen; any other value toggles following.
	 */
	public final int mode;
    public final WorksDetailActivity activity;

	public WorksDetailClickListener(WorksDetailActivity activity, int mode) {
        this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		switch (this.mode)
		{
			case 0:
			{
				final Activity detailActivity = activity;
				Intrinsics.checkNotNullParameter(detailActivity, "this$0");
				detailActivity.finish();
			}
			break;
			default:
			{
				final WorksDetailActivity detailActivity = activity;
				Intrinsics.checkNotNullParameter(detailActivity, "this$0");
				Boolean bool = detailActivity.followed;
				FollowPresenter followPresenter;
				// true sends unfollow and false sends follow, but the flag itself is not changed
				// here. Unboxing a null followed throws.
				if (bool)
				{
					followPresenter = detailActivity.followPresenter;
					if (followPresenter != null) {
						followPresenter.unfollow(detailActivity.userId);
						return;
					}
				} else
				{
					followPresenter = detailActivity.followPresenter;
					if (followPresenter != null) {
						followPresenter.follow(detailActivity.userId);
						return;
					}
				}
				// Reached only when followPresenter is null on either branch, and throws an
				// uninitialized property exception.
				Intrinsics.throwUninitializedPropertyAccessException("followPresenter");
			}
			break;
		}
	}
}
