package com.lxj.xpopup.core;

/** Stand-in for XPopup's PopupInfo: the settings a popup is shown with. */
public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public boolean isDestroyOnDismiss = false;
    public int maxWidth;
    public int maxHeight;
    public int offsetX;
    public int offsetY;
}
