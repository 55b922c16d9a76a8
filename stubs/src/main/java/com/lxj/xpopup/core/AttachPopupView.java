package com.lxj.xpopup.core;

import android.content.Context;

/** Stand-in for XPopup's AttachPopupView: a popup placed next to a point, by its offsets. */
public class AttachPopupView extends PositionPopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}
