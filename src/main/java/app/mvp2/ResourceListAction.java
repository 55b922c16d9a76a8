/*
 * Passes loaded resources to the home content view together with the boolean captured at
 * construction.
 */
package app.mvp2;

import app.mvp.HomeContentView;
import com.jaltevo.fendano.tuya.presenter.ResourcePresenter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResourceListAction extends Lambda implements Function1 {
   public final ResourcePresenter presenter;
   public final boolean flag;

   public ResourceListAction(ResourcePresenter presenter, boolean flag) {
      super(1);
      this.presenter = presenter;
      this.flag = flag;
   }

   public Object invoke(Object value) {
      List resources = (List)value;
      HomeContentView view = this.presenter.view;
      // With no view attached, the list is dropped and Unit is still returned.
      if(view != null) {
         view.showResources(this.flag, resources);
      }

      return Unit.INSTANCE;
   }
}
