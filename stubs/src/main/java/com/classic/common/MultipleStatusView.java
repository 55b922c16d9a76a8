package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for MultipleStatusView: shows either its own content children or one of the loading,
 * empty, error and no-network views, and tells its listener when the status changes.
 */
public class MultipleStatusView extends RelativeLayout {
    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_NO_NETWORK = 4;

    private int viewStatus = STATUS_CONTENT;
    private View statusView;
    private OnClickListener onRetryClickListener;
    private OnViewStatusChangeListener onViewStatusChangeListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of the view's custom attributes, while the library's view takes its
     * custom empty, error, loading and no-network layouts from them.
     */
    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void showContent() {
        show(STATUS_CONTENT, null);
    }

    public void showLoading() {
        show(STATUS_LOADING, new ProgressBar(getContext()));
    }

    public void showEmpty() {
        show(STATUS_EMPTY, text("暂无数据"));
    }

    public void showError() {
        show(STATUS_ERROR, text("加载失败，点击重试"));
    }

    public void showNoNetwork() {
        show(STATUS_NO_NETWORK, text("网络异常，点击重试"));
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        this.onRetryClickListener = listener;
    }

    public void setOnViewStatusChangeListener(OnViewStatusChangeListener listener) {
        this.onViewStatusChangeListener = listener;
    }

    private TextView text(String message) {
        TextView view = new TextView(getContext());
        view.setText(message);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> {
            if (onRetryClickListener != null) {
                onRetryClickListener.onClick(v);
            }
        });
        return view;
    }

    private void show(int status, View view) {
        if (statusView != null) {
            removeView(statusView);
        }
        statusView = view;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(view == null ? VISIBLE : GONE);
        }
        if (view != null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(view, params);
        }
        int old = viewStatus;
        viewStatus = status;
        if (onViewStatusChangeListener != null && old != status) {
            onViewStatusChangeListener.onChange(old, status);
        }
    }

    /** Told the old and the new status when the status changes. */
    public interface OnViewStatusChangeListener {
        void onChange(int oldViewStatus, int newViewStatus);
    }
}
