/*
 * Shows a loaded score level on the presenter's view.
 */
package app.mvp2;

import app.mvp.ScoreLevelView;
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean;
import com.jaltevo.fendano.tuya.presenter.ScoreLevelPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScoreLevelAction extends Lambda implements Function1 {
   public final ScoreLevelPresenter presenter;

   public ScoreLevelAction(ScoreLevelPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   public Object invoke(Object value) {
      // The value must be a ScoreLevelBean or null, since anything else throws ClassCastException
      // before the view check.
      ScoreLevelBean scoreLevel = (ScoreLevelBean)value;
      ScoreLevelView view = this.presenter.view;
      if(view != null) {
         view.showScoreLevel(scoreLevel);
      }

      return Unit.INSTANCE;
   }
}
