package com.lxj.xpopup.interfaces;

/** Stand-in for XPopup's OnCancelListener: the cancel button of a ConfirmPopupView. */
public interface OnCancelListener {
    void onCancel();
}
