/*
 * Screen contract for a home page that is fed three independent lists, namely ads, resources and
 * recommendations, each delivered with its own refresh flag so that each list can be updated
 * separately.
 */
package app.mvp;

import android.content.Context;

import com.jaltevo.mvp.base.BaseView;
import com.jaltevo.fendano.tuya.bean.AppAds;
import com.jaltevo.fendano.tuya.bean.AppResource;
import com.jaltevo.fendano.tuya.bean.DrawRecommendBean;

import java.util.List;

public interface HomeContentView extends BaseView {
    @Override
    Context getContext();

    void showAds(boolean refresh, List<AppAds> list);

    void showResources(boolean refresh, List<AppResource> list);

    void showRecommendations(boolean refresh, List<DrawRecommendBean> list);
}
