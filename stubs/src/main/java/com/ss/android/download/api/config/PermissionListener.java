package com.ss.android.download.api.config;

/** Stand-in for the Pangle download API's PermissionListener: the answer to a permission request. */
public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(String permission);
}
