// Stand-in for the Weibo Android SDK (not served by any registry here; the real SDK cannot be had
// here): only the members this app calls. The app key, redirect URL and scope of an authorisation;
// the stand-in client reads none of them.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
