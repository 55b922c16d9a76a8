package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

/** Stand-in for the Douyin open SDK's BaseReq: a request carried in an intent's bundle. */
public class BaseReq {
    public Bundle extras;

    public BaseReq() {
    }

    public BaseReq(Bundle bundle) {
        fromBundle(bundle);
    }

    /** The kind of message; each request or response class answers its own. */
    public int getType() {
        return 0;
    }

    public void fromBundle(Bundle bundle) {
        this.extras = bundle.getBundle("_aweme_open_sdk_params_extra");
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt("_aweme_open_sdk_params_type", getType());
        bundle.putBundle("_aweme_open_sdk_params_extra", extras);
    }
}
