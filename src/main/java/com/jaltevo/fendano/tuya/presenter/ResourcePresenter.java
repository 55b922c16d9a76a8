/*
 * Loads home content lists for a HomeContentView. loadResources fetches ads for an id, and
 * loadResourcesByTag fetches draw recommendations for an id. Each call passes its refresh flag
 * both to its success handler and to its error consumer, so the view receives the same flag the
 * request was made with.
 */
package com.jaltevo.fendano.tuya.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.mvp.base.BasePresenter;

import app.network.SandServiceHolder;

import kotlin.Unit;

import java.util.List;

import rx.SchedulerTransformer;

import app.mvp.HomeContentView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

@StabilityInferred(parameters = 0)
public final class ResourcePresenter extends BasePresenter<HomeContentView> {
    public void loadResources(boolean refresh, String id) {
        // refresh is captured in ResourcesHandler, so the flag given at request time travels with
        // its own response even if later calls pass a different value.
        addDisposable(SandServiceHolder.getSandService().listAds(id).compose(new SchedulerTransformer<>()).subscribe(createSuccessConsumer(new ResourcesHandler(refresh)), createErrorConsumer(refresh)));
    }

    final class ResourcesHandler extends Lambda implements Function1 {
        /**
         * Fixed for each request and passed unchanged to showAds.
         */
        private final boolean refresh;

        ResourcesHandler(boolean refresh) {
            super(1);
            this.refresh = refresh;
        }

        @Override
        public final Object invoke(Object obj) {
            // The cast relies on the success consumer unwrapping a List.
            List list = (List) obj;
            HomeContentView homeContentView = ResourcePresenter.this.view;
            if (homeContentView != null) {
                homeContentView.showAds(refresh, list);
            }
            return Unit.INSTANCE;
        }
    }

    public void loadResourcesByTag(boolean refresh, String id) {
        // Follows the pattern of loadResources, with listDrawRecommendations and a handler that
        // calls showRecommendations.
        addDisposable(SandServiceHolder.getSandService().listDrawRecommendations(id).compose(new SchedulerTransformer<>()).subscribe(createSuccessConsumer(new ResourcesByTagHandler(refresh)), createErrorConsumer(refresh)));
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
            // If no view is attached, the list is discarded.
            if (homeContentView != null) {
                homeContentView.showRecommendations(refresh, list);
            }
            return Unit.INSTANCE;
        }
    }
}
