/*
 * Keeps a PullRecyclerView's empty state in step with an adapter. Every kind of data change,
 * whatever its range or payload, leads to the same call with the adapter's current total item
 * count. The range arguments are ignored.
 */
package app.ui.refresh;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevo.widget.pulltorefresh.PullRecyclerView;

public final class PullRecyclerViewObserver extends RecyclerView.AdapterDataObserver {
    public final PullRecyclerView recyclerView;
    public final RecyclerView.Adapter<?> adapter;
    public final View emptyView;
    /**
     * The flag is passed through unchanged to updateEmptyState, which decides what it means.
     */
    public final boolean showEmpty;


    @Override
    public final void onChanged() {
        // The count is read at notification time, so it already reflects the change just reported.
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
     * Nothing happens until this is registered with the adapter through
     * registerAdapterDataObserver. The fields are fixed from then on.
     */
    public PullRecyclerViewObserver(PullRecyclerView recyclerView, RecyclerView.Adapter<?> adapter, View emptyView, boolean showEmpty) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.emptyView = emptyView;
        this.showEmpty = showEmpty;
    }
}
