/*
 * Delivers a loaded rank list to the puzzle view and then updates its loading state with true and
 * false.
 */
package app.mvp2;

import app.mvp.PuzzleView;
import com.jaltevo.fendano.tuya.presenter.PuzzlePresenter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PuzzleListAction extends Lambda implements Function1 {
   public final PuzzlePresenter presenter;

   public PuzzleListAction(PuzzlePresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   public Object invoke(Object value) {
      List ranks = (List)value;
      PuzzleView view = this.presenter.view;
      if(view != null) {
         view.showRanks(ranks);
         // This runs after showRanks, so the list is on screen before the loading state changes.
         // Both calls are skipped when no view is attached.
         view.setLoading(true, false);
      }

      return Unit.INSTANCE;
   }
}
