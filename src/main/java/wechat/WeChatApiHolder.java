package wechat;

import android.content.Context;

import com.jaltevo.fendano.TuyaApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds the WeChat API registered for the app id; a null context uses the application's.
 */
public final class WeChatApiHolder {
    public static final String APP_ID = "your_wechat_app_id";
    public static WeChatApiHolder INSTANCE;

    public IWXAPI api;

    public WeChatApiHolder(Context context) {
        api = WXAPIFactory.createWXAPI(context != null ? context : TuyaApplication.getContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }
}
