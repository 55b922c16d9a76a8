/*
 * Checks and requests Android runtime permissions and reports the outcome to a listener. On API 23
 * and above, requestPermissions stores the listener and starts the system dialog. The activity's
 * result must then be passed to onRequestPermissionsResult, which tells the stored listener
 * granted or denied. Below API 23 the listener is told granted at once.
 */
package com.ss.android.download.api.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ss.android.download.api.config.PermissionListener;
import com.ss.android.download.api.config.PermissionRequester;

/**
 * 默认运行时权限请求
 */
public class DefaultPermissionRequester implements PermissionRequester {

  /**
   * Holds only the latest listener, so a second request made before the first result replaces it.
   */
  private PermissionListener listener;

  @Override
  public boolean hasPermission(@Nullable Context context, @NonNull String permission) {
    // A null context counts as not granted.
    return context != null
        && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions,
                                 PermissionListener listener) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      this.listener = listener;
      // The request code is always 1, and the result handler never checks requestCode.
      activity.requestPermissions(permissions, 1);
    } else {
      if (listener != null) {
        listener.onPermissionGranted();
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(@NonNull Activity activity, int requestCode,
                                         @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    // Only the first permission's result is read, so with several permissions the rest are
    // ignored. An empty result array notifies nothing.
    if (grantResults.length > 0 && listener != null) {
      if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
        listener.onPermissionDenied(permissions[0]);
      } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        listener.onPermissionGranted();
      }
    }
  }
}
