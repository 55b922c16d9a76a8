/*
 * Shows the detail of a received AppWork on the work list view when one is attached.
 */
package app.mvp2;

import app.mvp.WorkListView;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.presenter.WorksPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WorkSelectedAction extends Lambda implements Function1 {
   public final WorksPresenter presenter;

   public WorkSelectedAction(WorksPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   public Object invoke(Object value) {
      // A value that is not an AppWork throws ClassCastException here, before the view is checked.
      AppWork work = (AppWork) value;
      WorkListView view = this.presenter.view;
      if(view != null) {
         view.showWorkDetail(work);
      }

      return Unit.INSTANCE;
   }
}
