/*
 * Shows the logged-in user's info on the presenter's view once login succeeds.
 */
package app.mvp2;

import app.mvp.UserProfileView;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;
import com.jaltevo.fendano.tuya.presenter.LoginPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginSuccessAction extends Lambda implements Function1 {
   public final LoginPresenter presenter;

   public LoginSuccessAction(LoginPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   public Object invoke(Object value) {
      UserInfoBean data = (UserInfoBean) value;
      UserProfileView view = this.presenter.view;
      // Skipped when the view is detached. A null UserInfoBean is passed on unchanged.
      if (view != null) {
         view.showUserInfo(data);
      }
      return Unit.INSTANCE;
   }
}
