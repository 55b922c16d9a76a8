package com.jaltevo.fendano.tuya.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import d2.ApiEventHandler;

import e2.BaseReq2;
import e2.BaseResp2;

import j2.AuthResp;

import app.share.ApiFactory;

import m2.WXApi;

import n2.WXApiImpl;

/**
 * onCreate hands its intent to the API, which dispatches back to onReq, onResp or onIntentError.
 */
public class DouYinEntryActivity extends Activity implements ApiEventHandler {
    @Override // d2.ApiEventHandler
    public void onReq(BaseReq2 baseReq2) {
    }

    @Override // d2.ApiEventHandler
    public void onResp(BaseResp2 baseResp2) {
        // Only type 4 responses are cast to AuthResp and close the activity. Other types leave it
        // open.
        if (baseResp2.getType() == 4) {
            AuthResp authResp = (AuthResp) baseResp2;
            finish();
        }
    }

    @Override // d2.ApiEventHandler
    public void onIntentError(@Nullable Intent intent) {
        // 1 is Toast.LENGTH_LONG.
        Toast.makeText(this, "Intent出错", 1).show();
    }

    @Override // android.app.Activity
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The cast below requires ApiFactory to return a WXApiImpl; any other implementation
        // throws ClassCastException.
        WXApi api = ApiFactory.createApi(this);
        Intent intent = getIntent();
        ((WXApiImpl) api).handleIntent(intent, this);
    }
}
