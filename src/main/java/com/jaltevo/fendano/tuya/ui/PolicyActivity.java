/*
 * Shows the service agreement and privacy policy in a WebView, loaded from the bundled policy.html
 * asset rather than the network, with a back button handled by ActionClickListener.
 */
package com.jaltevo.fendano.tuya.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.jaltevo.fendano.tuya.R;

import app.base.ActionClickListener;
import app.base.BaseActivity;

/**
 * The service agreement and privacy policy, from the app's assets.
 */
public class PolicyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        findViewById(R.id.ivBack).setOnClickListener(new ActionClickListener(this, 8));
        ((WebView) findViewById(R.id.webView)).loadUrl("file:///android_asset/policy.html");
    }
}
