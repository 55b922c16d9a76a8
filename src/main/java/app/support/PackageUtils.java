/*
 * Decides whether a package is installed by looking it up in PackageManager: info returned counts
 * as installed, and NameNotFoundException counts as not installed.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * 判断是否安装指定应用
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return true已安装，false未安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
