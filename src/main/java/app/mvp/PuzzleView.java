/*
 * Screen contract for puzzles: it receives the full rank list, pages of puzzles with a refresh
 * flag, and the detail of one rank entry.
 */
package app.mvp;

import android.content.Context;

import com.jaltevo.mvp.base.BaseView;
import com.jaltevo.fendano.tuya.bean.AppPuzzle;
import com.jaltevo.fendano.tuya.bean.AppPuzzleRank;

import java.util.List;

public interface PuzzleView extends BaseView {
    @Override
    Context getContext();

    void showRanks(List<AppPuzzleRank> list);

    void showPuzzles(boolean refresh, List<AppPuzzle> list);

    void showRankDetail(AppPuzzleRank bean);
}
