/*
 * Does the same as PullRecyclerViewObserver for a PullReverseRecyclerView. Every insert, remove,
 * move, change or full change notification recomputes the empty state from the adapter's current
 * total item count and ignores the reported range.
 */
package app.ui.refresh;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevo.widget.pulltorefresh.PullReverseRecyclerView;

public final class PullReverseRecyclerViewObserver extends RecyclerView.AdapterDataObserver {
    public final PullReverseRecyclerView recyclerView;
    public final RecyclerView.Adapter<?> adapter;
    public final View emptyView;
    /**
     * The flag is handed unchanged to updateEmptyState on each notification.
     */
    public final boolean showEmpty;

    @Override
    public final void onChanged() {
        // Reading getItemCount here gives the post-change size. A removal of the last item passes
        // 0.
        recyclerView.updateEmptyState(adapter.getItemCount(), emptyView, showEmpty);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        recyclerView.updateEmptyState(adapter.getItemCount(), emptyView, showEmpty);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        recyclerView.updateEmptyState(adapter.getItemCount(), emptyView, showEmpty);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        recyclerView.updateEmptyState(adapter.getItemCount(), emptyView, showEmpty);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        recyclerView.updateEmptyState(adapter.getItemCount(), emptyView, showEmpty);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        recyclerView.updateEmptyState(adapter.getItemCount(), emptyView, showEmpty);
    }

    /**
     * The observer only receives callbacks after the adapter registers it with
     * registerAdapterDataObserver.
     */
    public PullReverseRecyclerViewObserver(PullReverseRecyclerView recyclerView, RecyclerView.Adapter<?> adapter, View emptyView, boolean showEmpty) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.emptyView = emptyView;
        this.showEmpty = showEmpty;
    }
}
