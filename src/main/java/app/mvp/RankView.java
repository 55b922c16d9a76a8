/*
 * Screen contract that receives three rank lists of the same bean type, each delivered through its
 * own callback.
 */
package app.mvp;

import android.content.Context;

import com.jaltevo.mvp.base.BaseView;
import com.jaltevo.fendano.tuya.bean.RankBean;

import java.util.List;

public interface RankView extends BaseView {
    @Override
    Context getContext();

    void showDailyRank(List<RankBean> list);

    void showWeeklyRank(List<RankBean> list);

    void showTotalRank(List<RankBean> list);
}
