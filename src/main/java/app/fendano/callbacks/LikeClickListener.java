/*
 * Click handler for the like button on a work item in the user center. If the work is not already
 * liked, it sends the presenter a like carrying the current user's id and nickname and the work's
 * id and name. It then marks the work liked, raises its count and updates the count text and heart
 * icon locally, without waiting for a reply.
 */
package app.fendano.callbacks;

import android.view.View;
import android.widget.TextView;

import app.binding.WorksItemBinding;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.LikeBean;
import com.jaltevo.fendano.tuya.presenter.WorksPresenter;
import com.jaltevo.fendano.tuya.ui.UserCenterActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LikeClickListener implements View.OnClickListener {
    public final UserCenterActivity activity;
    public final AppWork work;
    public final WorksItemBinding binding;

    public LikeClickListener(AppWork work, UserCenterActivity userCenterActivity, WorksItemBinding worksItemBinding) {
        this.work = work;
        this.activity = userCenterActivity;
        this.binding = worksItemBinding;
    }

    @Override
    public final void onClick(View view) {
        AppWork work = this.work;
        UserCenterActivity userCenterActivity = this.activity;
        WorksItemBinding worksItemBinding = this.binding;

        // These checks throw NullPointerException if the constructor received a null activity or
        // binding.
        Intrinsics.checkNotNullParameter(userCenterActivity, "this$0");
        Intrinsics.checkNotNullParameter(worksItemBinding, "$binding");
        // A work whose like flag is already TRUE makes the click do nothing, so repeated taps send
        // one like. A null work still sends a like, with null work id and name.
        if (work == null || !Intrinsics.areEqual(work.getLike(), Boolean.TRUE)) {
            UserCenterActivity.getPresenter(userCenterActivity).like(new LikeBean(TuyaApplication.currentUser.getId(), work != null ? work.getId() : null, TuyaApplication.currentUser.getNickName(), work != null ? work.getName() : null, null));
            if (work != null) {
                work.setLike(Boolean.TRUE);
            }
            if (work != null) {
                Integer likeCount = work.getLikeCount();
                // Example: a count of 4 becomes 5. A null count stays null rather than becoming 1,
                // and the label below then shows the text "null".
                work.setLikeCount(likeCount != null ? Integer.valueOf(likeCount + 1) : null);
            }
            TextView textView = worksItemBinding.likesText;
            textView.setText(String.valueOf(work != null ? work.getLikeCount() : null));
            worksItemBinding.likeButton.setImageResource(R.drawable.ic_like);
        }
    }
}
