package com.bytedance.sdk.open.aweme.init;

/** Stand-in for the Douyin open SDK's DouYinSdkContext: holds the app's client key. */
public final class DouYinSdkContext {
    private static final DouYinSdkContext INSTANCE = new DouYinSdkContext();
    private String clientKey;

    public static DouYinSdkContext inst() {
        return INSTANCE;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }
}
