/*
 * Starts the ad SDK, crash reporting and the Douyin client key once, guarded by a static flag, and
 * then raises AppInitFlags.ready. A second call does nothing because initialized is already true.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.init.DouYinSdkContext;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jaltevo.fendano.tuya.R;
import com.tencent.bugly.crashreport.CrashReport;

import app.coroutine.AppInitFlags;
import app.share.FieldSelector;
import app.share.ShareSettings;

public class AdSdkInitializer {
    public static boolean initialized = false;
    public static void initialize(Context context) {
        if(!initialized) {
            TTAdSdk.init(context,
                    new TTAdConfig.Builder()
                            .appId("YOUR_PANGLE_APP_ID")  //广告sdk接入的appid
                            .useMediation(true)  //是否接入穿山甲mediation框架
                            .appName(context.getString(R.string.app_name))
                            .allowShowNotify(true)  //是否允许sdk展示通知栏提示
                            .debug(false)
                            .directDownloadNetworkType(4) //允许直接下载的网络状态
                            .supportMultiProcess(false)  //是否支持多进程
                            .build());

            // start runs after init has configured the SDK, and its outcome is only logged by
            // AdSdkCallback.
            TTAdSdk.start(new AdSdkCallback());
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);

            initialized = true;
            FieldSelector fieldSelector = new FieldSelector("YOUR_DOUYIN_CLIENT_KEY");
            // The key is given to ShareSettings and the Douyin SDK context only when it is
            // non-empty, and target is cast to String for the SDK.
            if(!TextUtils.isEmpty("YOUR_DOUYIN_CLIENT_KEY")){
                ShareSettings.fieldSelector = fieldSelector;
                DouYinSdkContext.inst().setClientKey((String) fieldSelector.target);
            }
            // ready is raised last, after every SDK above has been set up.
            AppInitFlags.ready = true;
        }
    }
}
