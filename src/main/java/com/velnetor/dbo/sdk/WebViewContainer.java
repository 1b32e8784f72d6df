/*
 * A FrameLayout that builds one full-size WebView in its constructor and configures it for
 * in-place browsing: JavaScript and DOM storage on, no cache, no zoom, software rendering, and
 * network images held back until a page finishes loading. Every link loads in the same view. The
 * back helpers let an activity step back through the history or finish when none is left, and two
 * detail pages are excluded from going back.
 */
package com.velnetor.dbo.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class WebViewContainer extends FrameLayout {

    private Context context;
    private WebView webView = null;

    public WebViewContainer(Context context) {
        this(context, null);
    }

    public WebViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; createWebView must run before configureWebView because the latter
     * dereferences webView.
     */
    public WebViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        createWebView();
        configureWebView();
    }

    private void createWebView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webView = new WebView(context);
        // Color 0 is fully transparent, so the container's background shows through.
        webView.setBackgroundColor(0);
        addView(webView, params);
    }

    private void configureWebView() {
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.requestFocus();
        webView.requestFocusFromTouch();
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.setLayerType(1, null);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        // The later call wins, so the wide viewport ends up enabled; in the same way, initial
        // focus ends up disabled below.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setNeedInitialFocus(true);
        settings.setNeedInitialFocus(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDomStorageEnabled(true);
        // Network images are held back during the first load and released in onPageFinished; after
        // that the setting stays false for later pages.
        settings.setBlockNetworkImage(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This uses the field rather than the view argument; both refer to the same
                // WebView here.
                webView.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL keeps every navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        // Same layer type as the numeric value set earlier, so the view renders in software.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * 加载url
     */
    public void loadUrl(String url) {
        if (null != webView) {
            webView.loadUrl(url);
        }
    }

    /**
     * 返回按钮
     */
    public void goBackOrFinish(Activity activity) {
        // Steps back one history entry while any exist; otherwise finishes the given activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }

    /**
     * 判断是否可以点击返回
     */
    public boolean canNavigateBack(Activity activity) {
        // Returns true only when there is history and the current URL contains neither blocked
        // fragment.
        boolean canGoBack = webView.canGoBack();
        //红包详情页不允许返回
        if (canGoBack && webView.getUrl().contains("grabBriberyMoneyDetail.shtml")) {
            canGoBack = false;
        }
        //卡券详情页不允许返回
        if (canGoBack && webView.getUrl().contains("cardCoupon/detail.shtml")) {
            canGoBack = false;
        }
        return canGoBack;
    }

}
