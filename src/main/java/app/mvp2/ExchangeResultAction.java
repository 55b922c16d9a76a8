/*
 * Passes a successful exchange result to the presenter's view. When no view is attached, the
 * result is dropped and Unit is still returned.
 */
package app.mvp2;

import app.mvp.ExchangeView;
import com.jaltevo.mvp.bean.EmptyBean;
import com.jaltevo.fendano.tuya.presenter.ExchangePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExchangeResultAction extends Lambda implements Function1 {
   public final ExchangePresenter presenter;

   public ExchangeResultAction(ExchangePresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   public Object invoke(Object value) {
      // The cast throws ClassCastException if the stream emits anything but an EmptyBean or null.
      EmptyBean obj = (EmptyBean) value;
      ExchangeView view = this.presenter.view;
      if (view != null) {
         view.onExchangeResult(obj);
      }
      return Unit.INSTANCE;
   }
}
