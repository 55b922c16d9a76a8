/*
 * Reports a failed exchange request to the presenter's view, if one is attached, as an error with
 * its message and code -1.
 */
package app.mvp2;

import app.mvp.ExchangeView;
import com.jaltevo.fendano.tuya.presenter.ExchangePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExchangeErrorAction extends Lambda implements Function1 {
   public final ExchangePresenter presenter;

   public ExchangeErrorAction(ExchangePresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   public Object invoke(Object value) {
      Throwable el = (Throwable) value;
      ExchangeView view = this.presenter.view;
      if (view != null) {
         String message = el.getMessage();
         String text;
         // A throwable with no message is shown as an empty string rather than null.
         if (message != null) {
            text = message;
         } else {
            text = "";
         }
         view.showError(text, -1);
      }

      return Unit.INSTANCE;
   }
}
