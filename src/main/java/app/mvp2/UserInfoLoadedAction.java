/*
 * Shows a loaded user's info on the profile view through showFollowUser, unlike
 * LoginSuccessAction, which uses showUserInfo.
 */
package app.mvp2;

import app.mvp.UserProfileView;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;
import com.jaltevo.fendano.tuya.presenter.LoginPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserInfoLoadedAction extends Lambda implements Function1 {
   public final LoginPresenter presenter;

   public UserInfoLoadedAction(LoginPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   public Object invoke(Object value) {
      UserInfoBean data = (UserInfoBean) value;
      UserProfileView view = this.presenter.view;
      // Nothing is shown when the view is detached.
      if (view != null) {
         view.showFollowUser(data);
      }
      return Unit.INSTANCE;
   }
}
