package com.jaltevo.mvp.base;

import android.content.Context;

import com.jaltevo.widget.pulltorefresh.PullRecyclerView;

/**
 * What a presenter calls on the screen it serves (BaseActivity and BaseFragment implement it for
 * their subclasses). setLoading ends a page load, telling whether more pages follow; showMessage
 * puts a load's message on the list, showError reports a failure to the user.
 */
public interface BaseView {
    Context getContext();

    PullRecyclerView getPullView();

    void showPageState(boolean isEmpty, boolean isError, boolean canLoadMore, String msg);

    void showError(String error, int status);

    void hideLoading();

    default void setLoading(boolean refresh, boolean hasMore) {
    }

    default void showMessage(boolean refresh, String message, int code) {
    }
}
