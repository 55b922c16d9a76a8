/*
 * Centered popup from the pop_answer_correct layout with btnGoon and btnExit buttons. The
 * constructor fixes whether a next question follows, and onCreate uses that flag to choose which
 * button and hint appear before wiring both buttons. The two callbacks are held for outside use
 * through getters.
 */
package com.jaltevo.fendano.tuya.widget;

import com.lxj.xpopup.core.CenterPopupView;
import app.base.ActionClickListener;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;

import app.listeners.SecondaryClickHandler;

import com.jaltevo.fendano.tuya.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

@StabilityInferred(parameters = 0)
public final class AnswerCorrectDialog extends CenterPopupView {
    public final Function0<Unit> callback;
    public final Function0<Unit> removeCallback;
    public final boolean hasNextQuestion;

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_answer_correct;
    }

    @Override
    public void onCreate() {
        // With no next question, btnGoon is hidden, btnExit takes the exit string and
        // tvLastQuestionHint is shown; otherwise btnGoon is made visible and the other two keep
        // their layout state.
        if (!this.hasNextQuestion) {
            ((TextView)this.findViewById(R.id.btnGoon)).setVisibility(View.GONE);
            ((TextView)this.findViewById(R.id.btnExit)).setText(R.string.exit);
            ((TextView)this.findViewById(R.id.tvLastQuestionHint)).setVisibility(View.VISIBLE);
        } else {
            ((TextView)this.findViewById(R.id.btnGoon)).setVisibility(View.VISIBLE);
        }

        ((TextView)this.findViewById(R.id.btnGoon)).setOnClickListener(new SecondaryClickHandler(this, 13));
        ((TextView)this.findViewById(R.id.btnExit)).setOnClickListener(new ActionClickListener(this, 14));
    }

    public AnswerCorrectDialog(@NonNull Context context, Function0<Unit> callback, Function0<Unit> removeCallback,
                        boolean hasNextQuestion) {
        super(context);
        this.callback = callback;
        this.removeCallback = removeCallback;
        // Read once, in onCreate, to set up the buttons.
        this.hasNextQuestion = hasNextQuestion;
    }

    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    public final Function0<Unit> getRemoveCallback() {
        return this.removeCallback;
    }

    public final boolean getHasNextQuestion() {
        return this.hasNextQuestion;
    }
    public static final int stable = 0;
}
