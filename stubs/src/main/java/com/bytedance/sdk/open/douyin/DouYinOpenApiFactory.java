package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;

/**
 * Stand-in for the Douyin open SDK's DouYinOpenApiFactory: the API reads the answer the Douyin app
 * would deliver in an intent (a share response) and hands it to the handler; the Douyin app itself
 * is not installed.
 */
public final class DouYinOpenApiFactory {
    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi() {
            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler handler) {
                Bundle bundle = intent == null ? null : intent.getExtras();
                if (bundle != null && bundle.getInt("_aweme_open_sdk_params_type") == Share.RESPONSE_TYPE) {
                    handler.onResp(new Share.Response(bundle));
                    return true;
                }
                handler.onErrorIntent(intent);
                return false;
            }
        };
    }
}
