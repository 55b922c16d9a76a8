package app.mvp;

import android.content.Context;

import com.jaltevo.mvp.base.BaseView;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;

/**
 * Contract for a user profile screen, including an empty state when there is no data.
 * Each method but getContext does nothing unless a screen overrides it.
 */
public interface UserProfileView extends BaseView {

    @Override
    Context getContext();

    default void showUserInfo(UserInfoBean bean) {
    }

    default void showUserDetail(String msg, String order, UserInfoBean bean) {
    }

    default void showEmptyState() {
    }

    default void showUpdated(UserInfoBean bean) {
    }

    default void showFollowUser(UserInfoBean bean) {
    }
}
