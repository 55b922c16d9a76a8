package com.jaltevo.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.refresh.PullReverseRecyclerViewObserver;

/**
 * The chat variant of PullRecyclerView: the list sticks to its end (newest at the bottom) and
 * pulling down asks for the next, older page. The first refresh asks for page 1.
 */
public class PullReverseRecyclerView extends PullRecyclerView {

    public PullReverseRecyclerView(Context context) {
        this(context, null);
    }

    public PullReverseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setStackFromEnd(true);
        swipeRecyclerView.setLayoutManager(manager);
        page = 0;
    }

    @Override
    protected void onPullDown() {
        page++;
        if (refreshListener != null) refreshListener.invoke(page == 1, page);
    }

    @Override
    public void bindAdapter(RecyclerView.Adapter<?> adapter) {
        swipeRecyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new PullReverseRecyclerViewObserver(this, adapter, statusView, true));
    }
}
