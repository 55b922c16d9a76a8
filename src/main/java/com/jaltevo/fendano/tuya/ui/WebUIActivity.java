/*
 * Sets up a WebView with JavaScript and DOM storage, then loads the intent's url. Its load
 * progress goes to a bar that hides at 100, and its page title goes to the header. Back steps
 * through the page history before leaving the screen, and the WebView is destroyed with the
 * activity.
 */
package com.jaltevo.fendano.tuya.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltevo.fendano.tuya.R;

import app.base.BaseActivity;
import app.listeners.ClickRouter;

/**
 * Shows the page of extra "url": a web address as it is, anything else as a page of the app's
 * assets (e.g. "watersort/index.html").
 */
public class WebUIActivity extends BaseActivity {
    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_ui);
        webView = findViewById(R.id.webView);
        ProgressBar progress = findViewById(R.id.progress);
        TextView title = findViewById(R.id.tvTitle);
        findViewById(R.id.ivBack).setOnClickListener(new ClickRouter(this, 7));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String text) {
                title.setText(text);
            }
        });
        String url = getIntent().getStringExtra("url");
        // A missing extra becomes empty, which the check below turns into the bare asset folder
        // path.
        if (url == null) {
            url = "";
        }
        webView.loadUrl(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")
                ? url : "file:///android_asset/" + url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
