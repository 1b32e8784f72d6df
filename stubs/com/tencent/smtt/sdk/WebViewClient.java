// Stand-in for the Tencent X5 (TBS) SDK (not served by any registry here; the real SDK cannot be
// had here): only the members this app calls. WebView.setWebViewClient forwards the system
// WebView's page events here; the defaults do nothing.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebViewClient {
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }
}
