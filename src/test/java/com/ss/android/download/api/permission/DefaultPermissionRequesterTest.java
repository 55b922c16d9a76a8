/*
 * Checks that DefaultPermissionRequester passes permission results to the listener given in
 * requestPermissions. A denial names the permission, a grant carries nothing, and the listener
 * stays attached across two results.
 */
package com.ss.android.download.api.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.ss.android.download.api.config.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultPermissionRequesterTest {
    @Test
    public void theAnswerToARequestReachesTheAdSdksListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DefaultPermissionRequester requester = new DefaultPermissionRequester();
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> answers = new ArrayList<>();
        PermissionListener listener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                answers.add("granted");
            }

            @Override
            public void onPermissionDenied(String permission) {
                answers.add("denied " + permission);
            }
        };

        // A fresh Robolectric activity holds no runtime permissions, so storage access starts out
        // denied.
        assertFalse(requester.hasPermission(activity, permissions[0]));
        requester.requestPermissions(activity, permissions, listener);
        // Both results use request code 1 and the same permissions, and they are fed straight to
        // the requester rather than through the activity callback.
        requester.onRequestPermissionsResult(activity, 1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        requester.onRequestPermissionsResult(activity, 1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(List.of("denied " + permissions[0], "granted"), answers);
    }
}
