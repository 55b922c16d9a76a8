package com.jaltevo.fendano.tuya.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.mvp.base.BasePresenter;

import app.network.SandServiceHolder;

import h9.Unit;

import java.util.List;

import n6.ResponseTransformer;

import app.mvp.RankView;

import u9.Function1;

import v9.Lambda;

@StabilityInferred(parameters = 0)
public final class RankPresenter extends BasePresenter<RankView> {
    /**
     * Loads weekly ranks. Errors go to the load-error consumer with the same arguments
     * loadTopRanks uses.
     */
    public void loadRecentRanks() {
        addDisposable(SandServiceHolder.INSTANCE.getSandService().getWeeklyRanks().compose(new ResponseTransformer()).subscribe(BasePresenter.createSuccessConsumer(this, false, new RecentRanksHandler(), 1, null), BasePresenter.createLoadErrorConsumer(this, true, false, false, null, 14, null)));
    }

    final class RecentRanksHandler extends Lambda implements Function1 {
        RecentRanksHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            List list = (List) obj;
            RankView rankView = RankPresenter.this.view;
            // Without a view the list is dropped and updateState is not called.
            if (rankView != null) {
                rankView.showWeeklyRank(list);
                // Runs only after the list is shown, in the same order as TopRanksHandler.
                rankView.updateState(true, false);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Same flow as loadRecentRanks, but for total ranks shown through showTotalRank.
     */
    public void loadTopRanks() {
        addDisposable(SandServiceHolder.INSTANCE.getSandService().getTotalRanks().compose(new ResponseTransformer()).subscribe(BasePresenter.createSuccessConsumer(this, false, new TopRanksHandler(), 1, null), BasePresenter.createLoadErrorConsumer(this, true, false, false, null, 14, null)));
    }

    final class TopRanksHandler extends Lambda implements Function1 {
        TopRanksHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            List list = (List) obj;
            RankView rankView = RankPresenter.this.view;
            if (rankView != null) {
                rankView.showTotalRank(list);
                rankView.updateState(true, false);
            }
            return Unit.INSTANCE;
        }
    }
}
