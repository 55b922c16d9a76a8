/*
 * Builds a mediation splash request from a code ID, app ID and app key, passing null as the last
 * value.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

public class SplashRequestInfo extends MediationSplashRequestInfo {

    public SplashRequestInfo(String codeId, String appId, String appKey, String slotId) {
        super(codeId, appId, appKey, null);
    }
}
