/*
 * Loads two ranking lists for a RankView. loadRecentRanks calls getMonthlyGuessRank and shows the
 * list through showWeeklyRank, and loadTopRanks calls getGuessRank and shows it through
 * showTotalRank. Both use the same compose-and-subscribe chain and add the subscription through
 * addDisposable.
 */
package com.jaltevo.fendano.tuya.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.mvp.base.BasePresenter;

import app.network.SandServiceHolder;

import kotlin.Unit;

import java.util.List;

import rx.SchedulerTransformer;

import app.mvp.RankView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

@StabilityInferred(parameters = 0)
public final class RankPresenter extends BasePresenter<RankView> {
    public void loadRecentRanks() {
        // Both rank requests build their error consumer with true, whereas ResourcePresenter
        // passes the caller's refresh flag.
        addDisposable(SandServiceHolder.getSandService().getMonthlyGuessRank().compose(new SchedulerTransformer<>()).subscribe(createSuccessConsumer(new RecentRanksHandler()), createErrorConsumer(true)));
    }

    final class RecentRanksHandler extends Lambda implements Function1 {
        RecentRanksHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            // The unwrapped result is taken as a raw List and shown as it is. After that, the
            // loading state is set with (true, false).
            List list = (List) obj;
            RankView rankView = RankPresenter.this.view;
            if (rankView != null) {
                rankView.showWeeklyRank(list);
                rankView.setLoading(true, false);
            }
            return Unit.INSTANCE;
        }
    }

    public void loadTopRanks() {
        addDisposable(SandServiceHolder.getSandService().getGuessRank().compose(new SchedulerTransformer<>()).subscribe(createSuccessConsumer(new TopRanksHandler()), createErrorConsumer(true)));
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
                rankView.setLoading(true, false);
            }
            return Unit.INSTANCE;
        }
    }
}
