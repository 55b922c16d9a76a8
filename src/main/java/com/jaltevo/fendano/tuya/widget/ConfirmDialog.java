/*
 * Confirm popup from dialog_confirm with title, content, confirm and cancel texts and a ctv
 * checkbox. The owner sets texts through the setters, then shows the dialog; onCreate copies them
 * into the views, wires both buttons and either hides the checkbox when force is true or gives it
 * a click listener. The two Boolean callbacks are held for outside use; the button listeners
 * receive the dialog itself.
 */
package com.jaltevo.fendano.tuya.widget;

import app.base.ActionClickListener2;

import android.app.Activity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import app.listeners.ClickRouter;
import app.listeners.ViewClickListener;

import com.jaltevo.fendano.tuya.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Confirm popup with optional texts and a checkbox. The texts are read only in onCreate(), so setters
 * called afterwards do not update the views.
 */
@StabilityInferred(parameters = 0)
public final class ConfirmDialog extends com.lxj.xpopup.core.CenterPopupView {
    /**
     * Serves as the popup's context and resolves string resources in setContent(int) and
     * setTitle(int).
     */
    public final Activity activity;
    /**
     * When true, ctv is hidden and gets no listener.
     */
    public final boolean force;
    public final Function1<Boolean, Unit> callback;
    /**
     * Checked non-null in the constructor, unlike callback.
     */
    public final Function1<Boolean, Unit> cancelCallback;
    public String title;
    public String contents;
    public String confirmText;
    public String cancelText;

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void onCreate() {
        ((TextView)this.findViewById(R.id.btnCancel)).setOnClickListener
                ((View.OnClickListener) (new ClickRouter(this, 11)));
        ((TextView)this.findViewById(R.id.btnConfirm)).setOnClickListener
                ((View.OnClickListener)(new ViewClickListener(this, 8)));
        ((TextView)this.findViewById(R.id.tvTitle)).setText(this.title != null ? title  : "");
        ((TextView)this.findViewById(R.id.tvContent)).setText(this.contents != null ? contents : "");
        // Unlike title and contents, a null button text leaves the layout's own text in place.
        if (this.confirmText != null) {
            ((TextView)this.findViewById(R.id.btnConfirm)).setText((CharSequence)this.confirmText);
        }

        if (this.cancelText != null) {
            ((TextView)this.findViewById(R.id.btnCancel)).setText((CharSequence)this.cancelText);
        }

        if (this.force) {
            View viewById = findViewById(R.id.ctv);
            // Throws if the layout has no ctv view, before the visibility change.
            Intrinsics.checkNotNullExpressionValue(viewById, "findViewById<CheckedTextView>(R.id.ctv)");
            viewById.setVisibility(View.GONE);
        } else {
            CheckedTextView checkedTextView = (CheckedTextView)this.findViewById(R.id.ctv);
            // This listener receives the checkbox itself rather than the dialog.
            checkedTextView.setOnClickListener(new ActionClickListener2(checkedTextView, 11));
        }

    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Null is allowed and shows as an empty title.
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getContents() {
        return this.contents;
    }

    public final void setContents(String contents) {
        this.contents = contents;
    }

    public final String getConfirmText() {
        return this.confirmText;
    }

    /**
     * Null is allowed and keeps the layout's button text; setPositiveText rejects null.
     */
    public final void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public final String getCancelText() {
        return this.cancelText;
    }

    public final void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * Resolves the resource at call time through the activity.
     */
    public final void setContent(int title) {
        this.contents = this.activity.getString(title);
    }

    public final void setTitle(int title) {
        this.title = this.activity.getString(title);
    }

    /**
     * Writes the same field as setContents.
     */
    public final void setContent(String title) {
        this.contents = title;
    }

    public final void setNegativeText(String cancelText) {
        // Null throws; setCancelText accepts null.
        Intrinsics.checkNotNullParameter(cancelText, "cancelText");
        this.cancelText = cancelText;
    }

    public final void setPositiveText(String confirmText) {
        Intrinsics.checkNotNullParameter(confirmText, "confirmText");
        this.confirmText = confirmText;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final boolean getForce() {
        return this.force;
    }

    public final Function1<Boolean, Unit> getCallback() {
        return this.callback;
    }

    public final Function1<Boolean, Unit> getCancelCallback() {
        return this.cancelCallback;
    }

    public ConfirmDialog(Activity activity, boolean force, Function1<? super Boolean, Unit> callback,
                         Function1<? super Boolean, Unit> cancelCallback) {
        super(activity);
        // callback is not checked and may be null.
        Intrinsics.checkNotNullParameter(cancelCallback, "cancelCallback");
        this.activity = activity;
        this.force = force;
        this.callback = (Function1<Boolean, Unit>) callback;
        this.cancelCallback = (Function1<Boolean, Unit>) cancelCallback;
    }
    public static final int stable = 0;
}
