package app.mvp;

import android.content.Context;

import com.jaltevo.mvp.base.BaseView;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;

/**
 * Contract for a user profile screen, including an empty state when there is no data.
 */
public interface UserProfileView extends BaseView {

    @Override
    Context getContext();

    void showUserInfo(UserInfoBean bean);

    void showUserDetail(String msg, String order, UserInfoBean bean);

    void showEmptyState();

    void showUpdated(UserInfoBean bean);

    void showFollowUser(UserInfoBean bean);
}
