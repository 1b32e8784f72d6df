// Stand-in for the Tencent X5 (TBS) SDK (not served by any registry here; the real SDK cannot be
// had here): only the members this app calls. Hands each setting on to the system WebView's
// android.webkit.WebSettings.
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

    public enum LayoutAlgorithm {NARROW_COLUMNS}

    public enum PluginState {ON}

    public enum RenderPriority {HIGH}

    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings s) {
        this.s = s;
    }

    public void setJavaScriptEnabled(boolean b) { s.setJavaScriptEnabled(b); }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean b) { s.setJavaScriptCanOpenWindowsAutomatically(b); }

    public void setAllowFileAccess(boolean b) { s.setAllowFileAccess(b); }

    public void setLayoutAlgorithm(LayoutAlgorithm a) {
        s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(a.name()));
    }

    public void setSupportZoom(boolean b) { s.setSupportZoom(b); }

    public void setBuiltInZoomControls(boolean b) { s.setBuiltInZoomControls(b); }

    public void setUseWideViewPort(boolean b) { s.setUseWideViewPort(b); }

    public void setSupportMultipleWindows(boolean b) { s.setSupportMultipleWindows(b); }

    public void setLoadWithOverviewMode(boolean b) { s.setLoadWithOverviewMode(b); }

    /** No-op: the app cache was dropped from android.webkit (API 33). */
    public void setAppCacheEnabled(boolean b) { }

    public void setDatabaseEnabled(boolean b) { s.setDatabaseEnabled(b); }

    public void setDomStorageEnabled(boolean b) { s.setDomStorageEnabled(b); }

    public void setGeolocationEnabled(boolean b) { s.setGeolocationEnabled(b); }

    /** No-op: plugins were dropped from android.webkit (API 18). */
    public void setPluginState(PluginState p) { }

    public void setRenderPriority(RenderPriority p) {
        s.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(p.name()));
    }

    public void setCacheMode(int mode) { s.setCacheMode(mode); }
}
