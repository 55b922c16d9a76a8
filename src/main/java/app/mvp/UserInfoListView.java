/*
 * Screen contract for user lists: it receives user and follower pages with refresh flags, plus
 * Boolean outcomes of generic, block and follow actions.
 */
package app.mvp;

import android.content.Context;

import com.jaltevo.mvp.base.BaseView;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;

import java.util.List;

public interface UserInfoListView extends BaseView {
    @Override
    Context getContext();

    void showUsers(boolean refresh, List<UserInfoBean> list);

    void showResult(Boolean isSuccess);

    void showBlockState(Boolean isSuccess);

    void showFollowers(boolean refresh, List<UserInfoBean> list);

    void showFollowState(Boolean isSuccess);
}
