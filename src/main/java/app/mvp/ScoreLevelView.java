/*
 * Screen contract that receives a single score-level bean to display, plus its Context.
 */
package app.mvp;

import android.content.Context;

import com.jaltevo.mvp.base.BaseView;
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean;

public interface ScoreLevelView extends BaseView {

    @Override
    Context getContext();

    void showScoreLevel(ScoreLevelBean bean);
}
