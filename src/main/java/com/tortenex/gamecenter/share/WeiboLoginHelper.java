package com.tortenex.gamecenter.share;

import android.app.Activity;
import android.content.Intent;

import com.tortenex.gamecenter.bean.login.SinaUserInfo;

import okhttp3.OkHttpClient;

/**
 * Sign-in with Weibo. This build has no Weibo sign-in SDK, so no sign-in answer ever arrives;
 * login reports a missing Weibo client, or an error when the client is there.
 */
public class WeiboLoginHelper {

    public interface WeiboLoginListener {
        void onNotInstalled();

        void onError(Exception e);

        void onCancel();

        void onUserInfo(SinaUserInfo info);
    }

    private final Activity activity;
    private final WeiboLoginListener listener;
    private String appKey;

    /**
     * The client would fetch the user info once a sign-in answered.
     */
    public WeiboLoginHelper(Activity activity, WeiboLoginListener listener, OkHttpClient client) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setup(String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public void login() {
        if (activity.getPackageManager().getLaunchIntentForPackage("com.sina.weibo") == null) {
            listener.onNotInstalled();
        } else {
            listener.onError(new Exception("no Weibo sign-in SDK for app " + appKey));
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
