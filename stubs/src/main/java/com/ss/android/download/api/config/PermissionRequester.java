package com.ss.android.download.api.config;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the Pangle download API's PermissionRequester: how the ad SDK asks for permissions. */
public interface PermissionRequester {
    boolean hasPermission(Context context, String permission);

    void requestPermissions(Activity activity, String[] permissions, PermissionListener listener);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
