/*
 * Shows a loaded page of comments on the work list view, with the refresh flag, RecyclerView and
 * work captured when the request was made.
 */
package app.mvp2;

import androidx.recyclerview.widget.RecyclerView;

import app.mvp.WorkListView;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.presenter.WorksPresenter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WorksListAction extends Lambda implements Function1 {
   public final WorksPresenter presenter;
   public final boolean refresh;
   public final RecyclerView recyclerView;
   public final AppWork work;

   public WorksListAction(WorksPresenter presenter, boolean refresh, RecyclerView recyclerView, AppWork work) {
      super(1);
      this.presenter = presenter;
      this.refresh = refresh;
      this.recyclerView = recyclerView;
      this.work = work;
   }

   public Object invoke(Object value) {
      List comments = (List)value;
      WorkListView view = this.presenter.view;
      if(view != null) {
         // The captured values are passed through unchanged, and this class does not touch the
         // RecyclerView itself. Nothing happens when the view is detached.
         view.showComments(this.refresh, comments, this.recyclerView, this.work);
      }

      return Unit.INSTANCE;
   }
}
