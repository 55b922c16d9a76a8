/*
 * Shows a loaded daily rank list on the rank view, then sets its loading state with true and
 * false. Both calls are skipped when the view is detached.
 */
package app.mvp2;

import app.mvp.RankView;
import com.jaltevo.fendano.tuya.presenter.RankPresenter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RankListAction extends Lambda implements Function1 {
   public final RankPresenter presenter;

   public RankListAction(RankPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   public Object invoke(Object value) {
      List ranks = (List)value;
      RankView view = this.presenter.view;
      if(view != null) {
         // The list is shown before the loading state is changed.
         view.showDailyRank(ranks);
         view.setLoading(true, false);
      }

      return Unit.INSTANCE;
   }
}
