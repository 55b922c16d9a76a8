package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/** Stand-in for XPopup's PositionPopupView: the impl layout placed at the offsets of its PopupInfo. */
public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
        addContainer(Gravity.TOP | Gravity.START, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onShow() {
        popupContainer.setTranslationX(popupInfo.offsetX);
        popupContainer.setTranslationY(popupInfo.offsetY);
    }
}
