package app.util.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

@StabilityInferred(parameters = 0)
public final class WeChatShare {

    /**
     * Created lazily by getInstance, and shared by every later caller.
     */
    public static WeChatShare instance;

    public IWXAPI api;

    public static WeChatShare getInstance() {
        // The first call builds the instance; every later call returns that same object.
        if (instance == null) {
            instance = new WeChatShare(null);
        }
        return instance;
    }

    public WeChatShare(DefaultConstructorMarker m) {
        // The application context is used, so the API object does not hold on to any activity.
        // Every later send checks api for null before using it.
        api = WXAPIFactory.createWXAPI(TuyaApplication.getContext(), "your_wechat_app_id", true);
        if (api != null) api.registerApp("your_wechat_app_id");
    }

    /**
     * Three steps run in order. A webpage object carries the url, a media message wraps it with
     * the title, description and a PNG thumbnail, and a send request wraps that message with a
     * transaction id and a scene.
     */
    public final void shareWebpage(String url,
                                   String title,
                                   String description,
                                   Bitmap thumbImage,
                                   boolean isTimelineCb) {
        /* ①WXWebpageObject */
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = (url);

        /* ②WXMediaMessage */
        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = (title);
        msg.description = (description);
        Bitmap thumb = null;
        if (thumbImage != null) {
            // createScaledBitmap can hand back the source bitmap itself when no scaling is needed.
            // The comparison makes sure the scaled copy is recycled but the caller's bitmap never
            // is.
            thumb = Bitmap.createScaledBitmap(thumbImage, 150, 150, true);
            msg.thumbData = BitmapUtils.toPngBytes(thumb, thumb != thumbImage);
        } else {
            // With no thumbnail given, the launcher icon is decoded, scaled to 150x150, encoded,
            // and the scaled copy is then recycled.
            Bitmap d = BitmapFactory.decodeResource(TuyaApplication.getContext().getResources(), R.mipmap.ic_launcher);
            thumb = Bitmap.createScaledBitmap(d, 150, 150, true);
            msg.thumbData = BitmapUtils.toPngBytes(thumb, true);
        }


        /* ③SendMessageToWX.Req */
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time in milliseconds gives each request its own transaction
        // string.
        req.transaction = ("webpage" + System.currentTimeMillis());
        req.message = msg;

        // true selects the timeline scene and false selects the chat session scene.
        req.scene = isTimelineCb
                ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;

        if (api != null)
            api.sendReq(req);
    }

    /**
     * Shares to the chat session, because it passes false for the timeline flag.
     */
    public final void shareWebpage(String url, String title, String description, Bitmap thumbImage) {
        shareWebpage(url, title, description, thumbImage, false);
    }

    /** Shares to the chat session instead of the timeline when bit 16 of the mask is set. */
    public static void shareWebpageDefaults(WeChatShare weChatShare, String url, String title, String description, Bitmap thumbImage, boolean isTimelineCb, int mask) {
        // Example: a mask of 17 has bit 16 set, so the share goes to the session even when the
        // timeline was requested. A mask of 1 leaves the flag unchanged.
        if ((mask & 16) != 0) {
            isTimelineCb = false;
        }

        weChatShare.shareWebpage(url, title, description, thumbImage, isTimelineCb);
    }

    public final boolean isTimelineSupported() {
        // With no API object the supported level counts as 0, so the method returns false.
        int wxSdkVersion = this.api != null ? this.api.getWXAppSupportAPI() : 0;
        return wxSdkVersion >= 553779201;
    }
}
