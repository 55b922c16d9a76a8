/*
 * Shows the user detail for a guest login, tagged guest_login, with the token and user info taken
 * from the received TokenBean.
 */
package app.mvp2;

import app.mvp.UserProfileView;
import com.jaltevo.fendano.tuya.bean.TokenBean;
import com.jaltevo.fendano.tuya.presenter.LoginPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GuestLoginAction extends Lambda implements Function1 {
   public final LoginPresenter presenter;

   public GuestLoginAction(LoginPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   public Object invoke(Object value) {
      TokenBean data = (TokenBean) value;
      UserProfileView view = this.presenter.view;
      if (view != null) {
         // A null TokenBean still reaches the view, with both values passed as null.
         view.showUserDetail("guest_login", data != null ? data.getToken() : null, data != null ? data.getUserInfoBean() : null);
      }
      return Unit.INSTANCE;
   }
}
