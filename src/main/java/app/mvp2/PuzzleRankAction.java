/*
 * Shows the detail of the rank captured at construction once the request emits. The emitted
 * Boolean is cast but not otherwise used.
 */
package app.mvp2;

import app.mvp.PuzzleView;
import com.jaltevo.fendano.tuya.bean.AppPuzzleRank;
import com.jaltevo.fendano.tuya.presenter.PuzzlePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PuzzleRankAction extends Lambda implements Function1 {
   public final PuzzlePresenter presenter;
   public final AppPuzzleRank rank;

   public PuzzleRankAction(PuzzlePresenter presenter, AppPuzzleRank rank) {
      super(1);
      this.presenter = presenter;
      this.rank = rank;
   }

   public Object invoke(Object value) {
      Boolean enabled = (Boolean) value;
      PuzzleView view = this.presenter.view;
      // Nothing happens when the presenter has no view attached.
      if(view != null) {
         view.showRankDetail(this.rank);
      }

      return Unit.INSTANCE;
   }
}
