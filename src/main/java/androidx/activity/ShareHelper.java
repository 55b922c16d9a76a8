/*
 * Helpers for sharing an image file through the Android chooser and for checking storage
 * permissions beforehand, plus small string and math utilities. shareImage turns the file into a
 * content URI through FileProvider. checkStoragePermission shows a dialog and returns false while
 * a needed permission is missing, so a caller can run the share step only when it returns true.
 * concat also builds the error text of RangesKt.coerceInInt.
 */
package androidx.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.fendano.callbacks.NoopDialogListener;

import app.util2.PermissionDialogListener;

import java.io.File;

public final class ShareHelper {
    /**
     * Shares file as a JPEG image, with the app name as subject and text plus a fixed suffix as
     * text.
     */
    public static void shareImage(Context context, File file, String text) {
        String string = context.getResources().getString(com.jaltevo.fendano.tuya.R.string.app_name);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", string);
        // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
        // the content URI attached below.
        intent.addFlags(1);
        // FileProvider throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority.
        Uri uriForFile = FileProvider.getUriForFile(context, "com.jaltevo.fendano.tuya.TTFileProvider", file);
        intent.setType("image/jpg");
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        sb.append(" :https://appgallery.huawei.com/app/APP_ID");
        intent.putExtra("android.intent.extra.TEXT", sb.toString());
        intent.putExtra("android.intent.extra.STREAM", uriForFile);
        // Putting the URI in ClipData as well lets the read-permission flag apply to it through
        // the clip.
        intent.setClipData(ClipData.newRawUri("content", uriForFile));
        context.startActivity(Intent.createChooser(intent, "分享图片"));
    }

    // Returns false and asks for the storage permissions when one of them is missing.
    public static boolean checkStoragePermission(Activity activity){
        // Below API 23 permissions are granted at install, so the method returns true without
        // asking.
        if (Build.VERSION.SDK_INT >= 23) {
            // API 33 and later check the two media-read permissions instead of the write
            // permission.
            String[] permissions = Build.VERSION.SDK_INT >= 33 ?
                    new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO} :
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

            // The loop stops at the first missing permission, so one call shows at most one
            // dialog, and its confirm listener receives the whole array.
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    new AlertDialog.Builder(activity)
                            .setTitle("存储权限请求")
                            .setMessage("我们需要存储权限来分享文件。")
                            .setPositiveButton("确认", new PermissionDialogListener(activity, permissions))
                            .setNegativeButton("取消", NoopDialogListener.SECOND)
                            .show();
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Appends value and then suffix to sb, changing it, and returns its full text; with sb holding
     * "a", 5 and 'x' give "a5x".
     */
    public static String appendAndGet(StringBuilder sb, int value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Sine wave with amplitude and offset. angle is in radians.
     */
    public static double sineWave(double angle, double amplitude, double offset) {
        // E.g. angle pi/2, amplitude 2 and offset 1 give 2 + 1 = 3.
        return (Math.sin(angle) * amplitude) + offset;
    }

    /**
     * Joins the values in order, e.g. ("a", 1, "b", 2, '.') gives "a1b2.".
     */
    public static String concat(String s, int i, String s2, int i2, char c) {
        return s + i + s2 + i2 + c;
    }
}
