package com.jaltevo.fendano.tuya.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.mvp.base.BasePresenter;

import app.network.SandServiceHolder;

import h9.Unit;

import java.util.List;

import n6.ResponseTransformer;

import app.mvp.HomeContentView;

import u9.Function1;

import v9.Lambda;

@StabilityInferred(parameters = 0)
public final class ResourcePresenter extends BasePresenter<HomeContentView> {
    /**
     * refresh goes to both the error consumer and the handler, so success and failure report the
     * same flag for this request.
     */
    public void loadResources(boolean refresh, String id) {
        addDisposable(SandServiceHolder.INSTANCE.getSandService().getResources(id).compose(new ResponseTransformer()).subscribe(BasePresenter.createSuccessConsumer(this, false, new ResourcesHandler(refresh), 1, null), BasePresenter.createLoadErrorConsumer(this, refresh, false, false, null, 14, null)));
    }

    final class ResourcesHandler extends Lambda implements Function1 {
        /**
         * Captured per request, so overlapping loads each report their own refresh flag.
         */
        private final boolean refresh;

        ResourcesHandler(boolean refresh) {
            super(1);
            this.refresh = refresh;
        }

        @Override
        public final Object invoke(Object obj) {
            // The cast relies on ResponseTransformer producing a List.
            List list = (List) obj;
            HomeContentView homeContentView = ResourcePresenter.this.view;
            // Without a view the list is dropped.
            if (homeContentView != null) {
                homeContentView.showAds(refresh, list);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Same flow as loadResources, but it queries by tag and fills showRecommendations.
     */
    public void loadResourcesByTag(boolean refresh, String id) {
        addDisposable(SandServiceHolder.INSTANCE.getSandService().getResourcesByTag(id).compose(new ResponseTransformer()).subscribe(BasePresenter.createSuccessConsumer(this, false, new ResourcesByTagHandler(refresh), 1, null), BasePresenter.createLoadErrorConsumer(this, refresh, false, false, null, 14, null)));
    }

    final class ResourcesByTagHandler extends Lambda implements Function1 {
        private final boolean refresh;

        ResourcesByTagHandler(boolean refresh) {
            super(1);
            this.refresh = refresh;
        }

        @Override
        public final Object invoke(Object obj) {
            List list = (List) obj;
            HomeContentView homeContentView = ResourcePresenter.this.view;
            if (homeContentView != null) {
                homeContentView.showRecommendations(refresh, list);
            }
            return Unit.INSTANCE;
        }
    }
}
