package com.jaltevo.fendano.tuya.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/**
 * onCreate hands its intent to the API, which dispatches back to onReq, onResp or onErrorIntent.
 */
public class DouYinEntryActivity extends Activity implements IApiEventHandler {
    @Override // IApiEventHandler
    public void onReq(BaseReq baseReq2) {
    }

    @Override // IApiEventHandler
    public void onResp(BaseResp baseResp2) {
        // Only type 4 (share) responses are cast to Share.Response and close the activity. Other
        // types leave it open.
        if (baseResp2.getType() == 4) {
            Share.Response authResp = (Share.Response) baseResp2;
            finish();
        }
    }

    @Override // IApiEventHandler
    public void onErrorIntent(@Nullable Intent intent) {
        Toast.makeText(this, "Intent出错", Toast.LENGTH_LONG).show();
    }

    @Override // android.app.Activity
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        DouYinOpenApi api = DouYinOpenApiFactory.create(this);
        Intent intent = getIntent();
        api.handleIntent(intent, this);
    }
}
