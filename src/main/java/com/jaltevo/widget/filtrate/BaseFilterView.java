/*
 * An abstract FrameLayout for filter panels: each subclass supplies a layout id that is inflated
 * into itself, plus the data it saves. By default the select-listener hook ignores the listener.
 */
package com.jaltevo.widget.filtrate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 筛选视图基类，加载筛选布局。
 */
public abstract class BaseFilterView extends FrameLayout {

    public BaseFilterView(@NonNull Context context) {
        this(context, null);
    }

    public BaseFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Runs inside the superclass constructor, before subclass fields are set, so
        // getFilterLayout must not depend on them.
        LayoutInflater.from(context).inflate(getFilterLayout(), this, true);
        // A clickable view consumes taps, so touches on the panel don't fall through to views
        // behind it.
        setClickable(true);
    }

    public abstract int getFilterLayout();

    /**
     * @return 保存的筛选数据
     */
    public abstract Object getSaveData();

    /**
     * 设置选择监听器
     */
    public void setDataSelectListener(DataSelectListener listener) {
    }

    /**
     * 选择监听器
     */
    public static abstract class DataSelectListener {
    }
}
