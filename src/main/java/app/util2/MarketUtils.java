package app.util2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.jaltevo.fendano.tuya.ui.WebUIActivity;

public class MarketUtils {
    public static void openAppMarket(Context context) {
        String packageName = context.getPackageName();

        // 华为设备（华为/荣耀）
        if (Build.MANUFACTURER.toLowerCase().contains("huawei")
                || Build.MANUFACTURER.toLowerCase().contains("honor")) {
            // Only ActivityNotFoundException is caught here; any other exception from this block
            // propagates to the caller.
            try {
                String applicationID = context.getPackageName();
                // With no package name the method returns at once, skipping every later fallback.
                if (TextUtils.isEmpty(applicationID)) {
                    return;
                }
                String appMarketUrl = "market://details?id=" + applicationID;
                Uri uri = Uri.parse(appMarketUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.huawei.appmarket");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // When the targeted store cannot handle the URI, a browser intent for a web
                // listing replaces it.
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    uri = Uri.parse("https://appstore.huawei.com/app/APPGALLERY_APP_ID");
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                }
                // setFlags is needed because the replacement intent is new, and NEW_TASK lets a
                // non-Activity context start it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException ignored) {
            }
        }

        // 小米设备
        if (Build.MANUFACTURER.toLowerCase().contains("xiaomi")) {
            // Unlike the first branch, any exception here is printed and control falls through to
            // the later checks.
            try {
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.xiaomi.market");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // OPPO设备
        if (Build.MANUFACTURER.toLowerCase().contains("oppo")) {
            // For each of these branches a launch failure falls through to the installed-store
            // check below.
            if (launchMarketApp("com.oppo.market", context)) {
                return;
            }
        }
        // VIVO设备
        if (Build.MANUFACTURER.toLowerCase().contains("vivo")) {
            if (launchMarketApp("com.bbk.appstore", context)) {
                return;
            }
        }

        // 应用宝（腾讯）
        PackageManager p = context.getPackageManager();
        boolean isInstallTencent = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which serves
            // here as the installed check.
            p.getPackageInfo("com.tencent.android.qqdownloader", 1);
            isInstallTencent = true;
        } catch (PackageManager.NameNotFoundException unused) {

        }
        if (isInstallTencent) {
            try {
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.tencent.android.qqdownloader");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 兜底：在内置网页中打开华为应用市场页面
        Intent intent2 = new Intent(context, WebUIActivity.class);
        intent2.putExtra("url", "https://appgallery.huawei.com/app/APPGALLERY_APP_ID");
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent2);
    }

    /**
     * 启动市场应用的 Helper 方法
     *
     * @param packageName  包名
     * @param context 上下文
     * @return 是否成功启动
     */
    public static boolean launchMarketApp(String packageName, Context context) {
        // packageName names the store app to target, while the URI always carries this app's own
        // package; any exception, such as no matching activity, yields false.
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
