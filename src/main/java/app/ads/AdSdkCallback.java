/*
 * Receives the result of starting the ad SDK and only logs it, at error level under the tag sand,
 * whether it failed or succeeded.
 */
package app.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdSdkCallback implements TTAdSdk.Callback {
    @Override
    public void fail(int code, String msg) {
        Log.e("sand", "ad error code:" + code + " msg:" + msg);
    }

    @Override
    public void success() {
        Log.e("sand", "ad succ");
    }
}
