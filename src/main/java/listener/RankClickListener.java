/*
 * Click handler for a jigsaw rank row: opens UserCenterActivity with the activity's context for
 * the row's user id, and passes a null id when item is null.
 */
package listener;

import android.view.View;

import com.jaltevo.fendano.tuya.bean.AppPuzzleRank;
import com.jaltevo.fendano.tuya.ui.UserCenterActivity;
import com.jaltevo.puzzle.PuzzleRankActivity;

/**
 * A jigsaw rank row opens that player's user center.
 */
public final class RankClickListener implements View.OnClickListener {
    public final PuzzleRankActivity activity;
    public final AppPuzzleRank item;

    public RankClickListener(PuzzleRankActivity activity, AppPuzzleRank item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        UserCenterActivity.Companion.startActivity(activity.getContext(), item != null ? item.getUserId() : null);
    }
}
