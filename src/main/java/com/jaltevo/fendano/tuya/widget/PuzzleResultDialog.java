/*
 * Centered popup shown after a puzzle that displays the elapsed time and offers rank and exit
 * buttons. The caller supplies the time and two callbacks at construction. This class only stores
 * the callbacks and exposes them through getters. onCreate fills the layout and gives this dialog
 * to each button's click handler.
 */
package com.jaltevo.fendano.tuya.widget;

import com.lxj.xpopup.core.CenterPopupView;
import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.fendano.tuya.R;

import app.listeners.ActivityClickHandler;
import app.listeners.SecondaryClickHandler;
import app.support.TimeAndPoints;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@StabilityInferred(parameters = 0)
public final class PuzzleResultDialog extends CenterPopupView {
    /**
     * Elapsed time, passed unchanged to TimeAndPoints.formatDuration for display.
     */
    public final long useTime;
    public final Function0<Unit> callback;
    public final Function0<Unit> exitCallback;
    public static final int STABLE;

    public final Function0<Unit> getCallback() {
        return callback;
    }

    public final Function0<Unit> getExitCallback() {
        return exitCallback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_puzzle_result;
    }

    public final long getUseTime() {
        return useTime;
    }

    /**
     * Runs after XPopup inflates pop_puzzle_result, so findViewById finds that layout's views
     * here. The time label is a fixed prefix followed by the formatted duration.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate() {
        ((TextView)this.findViewById(R.id.tvUseTime)).setText("用时：" + TimeAndPoints.formatDuration(this.useTime));
        ((TextView)this.findViewById(R.id.btnRank)).setOnClickListener(
                (new ActivityClickHandler(this, 12)));
        ((TextView)this.findViewById(R.id.btnExit)).setOnClickListener(
                (new SecondaryClickHandler(this, 14)));
    }

    public PuzzleResultDialog(
            @NonNull Context context,
            Function0<Unit> callback,
            Function0<Unit> exitCallback,
            long useTime
    ) {
        super(context);
        this.callback = callback;
        this.exitCallback = exitCallback;
        this.useTime = useTime;
    }

    static {
        STABLE = 0;
    }
}
