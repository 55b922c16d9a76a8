/*
 * Dispatches click handling for several unrelated screens through one View.OnClickListener: the
 * constructor fixes a type code plus a target and a payload, and onClick casts both to the classes
 * that code expects and runs that screen's action. Codes 0 to 3 each have their own branch, and
 * every other value falls to the photo-preview branch. A target or payload of the wrong class
 * fails with ClassCastException when the click arrives, not when the listener is built.
 */
package app.action;

import android.content.Intent;
import android.view.View;

import com.jaltevo.guess.ui.widget.GameChanceShareDialog;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.presenter.FollowPresenter;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.PhotoPreviewActivity;
import com.jaltevo.fendano.tuya.ui.TopicDetailActivity;
import com.jaltevo.fendano.tuya.ui.UserCenterActivity;

import app.works.WorksFragment3;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; it is final, so one listener always performs the same action.
     */
    public final int type;
    /**
     * The object the action runs on (adapter, activity or fragment), cast in onClick to the class
     * its type code requires.
     */
    public final Object target;
    /**
     * The per-click data (share bean, path list, work, user id), cast in onClick; only the default
     * branch tolerates null.
     */
    public final Object payload;

    public ActionClickListener(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // Kotlin's checkNotNullParameter throws on null, so a null adapter or bean stops
                // here before onItemClick is reached.
                GameChanceShareDialog.ShareItemAdapter adapter = (GameChanceShareDialog.ShareItemAdapter) target;
                GameChanceShareDialog.ShareBean bean = (GameChanceShareDialog.ShareBean) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(bean, "$bean");
                adapter.onItemClick.invoke(bean.getType());
                return;
            }
            case 1: {
                DrawOnSandActivity activity = (DrawOnSandActivity) target;
                List<?> items = (List<?>) payload;
                // The first click while the hint is showing only dismisses it; later clicks step
                // the path view back.
                if (activity.hintView.getVisibility() == View.VISIBLE) {
                    activity.hintView.setVisibility(View.GONE);
                    activity.pathActionButton.setVisibility(View.VISIBLE);
                } else {
                    activity.pathView.previousPath();
                    activity.pathActionButton.setVisibility(View.VISIBLE);
                    // The option button stays visible while the current path index differs from
                    // the list size, e.g. with 3 items and index 2 it shows, at index 3 it hides.
                    activity.pathOptionButton.setVisibility(activity.pathView.getCurrentPathIndex() != items.size() ? View.VISIBLE : View.GONE);
                }
                return;
            }
            case 2: {
                TopicDetailActivity.WorkAdapter adapter = (TopicDetailActivity.WorkAdapter) target;
                AppWork item = (AppWork) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.openWork(item);
                return;
            }
            case 3: {
                UserCenterActivity activity = (UserCenterActivity) target;
                String userId = (String) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The activity's followed flag chooses the call, so a followed user is unfollowed
                // and vice versa, both keyed by the payload user id.
                boolean isMine = activity.followed;
                FollowPresenter presenter = activity.getFollowPresenter();
                if (isMine) {
                    presenter.unfollow(userId);
                } else {
                    presenter.follow(userId);
                }
                return;
            }
            // Any type code other than 0 to 3 lands here, not only 4.
            default: {
                WorksFragment3 fragment = (WorksFragment3) target;
                AppWork work = (AppWork) payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent(fragment.getContext(), PhotoPreviewActivity.class);
                // A null work still opens the preview, with a null ImagePath extra.
                intent.putExtra("ImagePath", work != null ? work.getUrl() : null);
                fragment.startActivity(intent);
            }
        }
    }
}
