package com.jaltevo.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevo.widget.refresh.footer.WZTClassicsFooter;
import com.jaltevo.widget.refresh.header.WZTClassicsHeader;
import com.classic.common.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ui.refresh.PullRecyclerViewObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The app's pull-to-refresh list: a SmartRefreshLayout (WZTClassicsHeader, WZTClassicsFooter)
 * around a RecyclerView, with a status text over it for the empty hint and load errors. Pulling
 * down asks the listener for page 1, loading more for the next page.
 */
public class PullRecyclerView extends FrameLayout {

    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView swipeRecyclerView;
    public final View footerView;
    /** Shows the empty hint or the last error while the list is empty; a click retries. */
    public final TextView statusView;
    /** Asked for a page: (isRefresh, page). */
    public Function2<Boolean, Integer, Unit> refreshListener;
    public boolean loadMoreEnabled;
    /** true once the last page has been loaded. */
    public boolean loadMoreFlag;
    public int page = 1;
    /** Told of status changes of the list (content, empty, error). */
    public MultipleStatusView.OnViewStatusChangeListener statusListener;
    public int status = MultipleStatusView.STATUS_CONTENT;
    public String emptyHint = "";

    public PullRecyclerView(Context context) {
        this(context, null);
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SmartRefreshLayout(context);
        swipeRecyclerView = new RecyclerView(context);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        WZTClassicsFooter footer = new WZTClassicsFooter(context, null);
        footerView = footer;
        refreshLayout.setRefreshHeader(new WZTClassicsHeader(context, null));
        refreshLayout.setRefreshContent(swipeRecyclerView);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnRefreshListener(layout -> onPullDown());
        refreshLayout.setOnLoadMoreListener(layout -> {
            if (refreshListener != null) refreshListener.invoke(false, ++page);
        });
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        statusView.setVisibility(View.GONE);
        statusView.setOnClickListener(v -> autoRefresh());
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setPullEnabled(true, false);
    }

    protected void onPullDown() {
        page = 1;
        if (refreshListener != null) refreshListener.invoke(true, page);
    }

    public void bindAdapter(RecyclerView.Adapter<?> adapter) {
        swipeRecyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new PullRecyclerViewObserver(this, adapter, statusView, true));
    }

    public void setPullListener(Function2<Boolean, Integer, Unit> listener) {
        refreshListener = listener;
    }

    public void setPullEnabled(boolean isRefreshEnabled, boolean isLoadMoreEnabled) {
        loadMoreEnabled = isLoadMoreEnabled;
        refreshLayout.setEnableRefresh(isRefreshEnabled);
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled);
    }

    public void setEmptyHint(String hint) {
        emptyHint = hint;
    }

    /** Starts a refresh (the header shows), which asks the listener for page 1. */
    public void autoRefresh() {
        statusView.setVisibility(View.GONE);
        refreshLayout.autoRefresh();
    }

    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    /** Ends the refresh or load-more in progress; hasMore=false shows the "no more" footer. */
    public void finishLoad(boolean isRefresh, boolean hasMore) {
        loadMoreFlag = !hasMore;
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        refreshLayout.setNoMoreData(loadMoreFlag);
        RecyclerView.Adapter<?> adapter = swipeRecyclerView.getAdapter();
        updateEmptyState(adapter == null ? 0 : adapter.getItemCount(), statusView, true);
    }

    /** A failed load: ends it and, while the list is empty, shows the message (retry on click). */
    public void showMessage(boolean isRefresh, String message, int code) {
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
        } else {
            page--;
            refreshLayout.finishLoadMore(false);
        }
        RecyclerView.Adapter<?> adapter = swipeRecyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            statusView.setText(message);
            statusView.setVisibility(View.VISIBLE);
            setStatus(MultipleStatusView.STATUS_ERROR);
        }
    }

    private void setStatus(int newStatus) {
        int old = status;
        status = newStatus;
        if (old != newStatus && statusListener != null) statusListener.onChange(old, newStatus);
    }

    public void updateEmptyState(int count, View emptyView, boolean showEmpty) {
        if (count == 0 && showEmpty) {
            if (emptyView == statusView) statusView.setText(emptyHint);
            emptyView.setVisibility(View.VISIBLE);
            setStatus(MultipleStatusView.STATUS_EMPTY);
        } else {
            emptyView.setVisibility(View.GONE);
            setStatus(MultipleStatusView.STATUS_CONTENT);
        }
    }
}
