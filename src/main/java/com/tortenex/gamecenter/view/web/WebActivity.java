/*
 * Loads the URL from the intent's url extra into a WebView under the common toolbar, with
 * JavaScript on, and sets the title when a non-empty one is given. Back presses walk the WebView's
 * history before the screen closes, and the WebView is destroyed along with the activity.
 */
package com.tortenex.gamecenter.view.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;

/**
 * Shows one web page. Links open inside the page; back goes back in its history first.
 */
public class WebActivity extends CommonToolbarActivity {

    private WebView webView;

    /**
     * initData reads the url extra; getStringExtra gives null if the screen was started without
     * it.
     */
    public static Intent buildIntent(Context context, String url) {
        return new Intent(context, WebActivity.class).putExtra("url", url);
    }

    /**
     * An empty title keeps the screen's default title.
     */
    public static Intent buildIntentWithTitle(Context context, String url, String title) {
        return buildIntent(context, url).putExtra("title", title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initDialogs() {
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes link clicks load in this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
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
    protected void onDestroy() {
        // The WebView is destroyed before the base class's teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}
