package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's BasePopupView: a popup that shows its content in its own window (a
 * full-screen dialog with a dim background) over the activity, and dismisses on a touch outside
 * the content, on back, or when asked.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private Dialog dialog;
    private boolean created;
    protected FrameLayout popupContainer;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Adds the content container at the given gravity; the impl layout is inflated into it. */
    protected FrameLayout addContainer(int gravity, int width, int height) {
        popupContainer = new FrameLayout(getContext()) {
            /**
             * The content gets at most getMaxWidth() × getMaxHeight() of the window: a
             * match_parent side fills that room, a fixed or wrap_content side is cut to it.
             */
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int roomW = cap(MeasureSpec.getSize(widthSpec), getMaxWidth());
                int roomH = cap(MeasureSpec.getSize(heightSpec), getMaxHeight());
                int w = 0, h = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                    child.measure(childSpec(roomW - lp.leftMargin - lp.rightMargin, lp.width),
                            childSpec(roomH - lp.topMargin - lp.bottomMargin, lp.height));
                    w = Math.max(w, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                    h = Math.max(h, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                }
                setMeasuredDimension(resolveSize(w, widthSpec), resolveSize(h, heightSpec));
            }
        };
        addView(popupContainer, new LayoutParams(width, height, gravity));
        return popupContainer;
    }

    private static int cap(int size, int max) {
        return max > 0 ? Math.min(size, max) : size;
    }

    private static int childSpec(int room, int dimension) {
        if (dimension == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(room, View.MeasureSpec.EXACTLY);
        }
        if (dimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(room, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(Math.min(dimension, room), View.MeasureSpec.EXACTLY);
    }

    protected void initPopupContent() {
        if (popupContainer != null && popupContainer.getChildCount() == 0 && getImplLayoutId() > 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContainer, true);
        }
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDestroy() {
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /**
     * The stub shows and hides the dialog at once with no animation, unlike XPopup, which animates
     * the popup in and out.
     */
    public BasePopupView show() {
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (dialog == null) {
            if (!created) {
                initPopupContent();
            }
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            dialog.setCancelable(!Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed));
            final Dialog shown = dialog;
            dialog.setOnDismissListener(d -> onWindowGone(shown));
            if (!created) {
                created = true;
                onCreate();
            }
        }
        if (!dialog.isShowing()) {
            dialog.show();
            onShow();
        }
        return this;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void onWindowGone(Dialog gone) {
        if (dialog != gone) {
            return;
        }
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
            dialog = null;
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            onDestroy();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect rect = new Rect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(rect);
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    return true;
                }
            }
            if (popupInfo == null || !Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        }
        return true;
    }
}
