/*
 * Runs a Weibo sign-in whose steps must come in order: setup builds the SsoHandler, login hands it
 * to the Weibo app, and handleActivityResult feeds the app's reply back. A completed authorisation
 * gives a uid and token, which readUserInfo turns into a users/show request through WebApi. Each
 * outcome goes to the listener given at construction.
 */
package com.tortenex.gamecenter.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tortenex.gamecenter.bean.login.SinaUserInfo;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Sign-in with Weibo; login reports a missing Weibo client. The Weibo app authorises the app key,
 * redirect URL and scope (the SDK's SSO, whose answer comes back through handleActivityResult) and
 * answers the user's uid and access token, with which the client reads the user's info from
 * Weibo's web API.
 */
public class WeiboLoginHelper {

    /**
     * onError only carries failures of the user-info request, not failures of the authorisation.
     */
    public interface WeiboLoginListener {
        void onNotInstalled();

        void onError(Exception e);

        void onCancel();

        void onUserInfo(SinaUserInfo info);
    }

    private final Activity activity;
    private final WeiboLoginListener listener;
    private final OkHttpClient client;
    /**
     * Null until setup runs; login and handleActivityResult both use it.
     */
    private SsoHandler ssoHandler;

    public WeiboLoginHelper(Activity activity, WeiboLoginListener listener, OkHttpClient client) {
        this.activity = activity;
        this.listener = listener;
        this.client = client;
    }

    public void setup(String appKey, String redirectUrl, String scope) {
        ssoHandler = new SsoHandler(activity, new AuthInfo(activity, appKey, redirectUrl, scope));
    }

    public void login() {
        // A Weibo package that has no launcher entry also counts as not installed.
        if (activity.getPackageManager().getLaunchIntentForPackage("com.sina.weibo") == null) {
            listener.onNotInstalled();
            return;
        }
        ssoHandler.authorizeClientSso(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                readUserInfo(values.getString("uid"), values.getString("access_token"));
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    private void readUserInfo(String uid, String accessToken) {
        // addQueryParameter percent-encodes both values before they go into the query.
        HttpUrl url = HttpUrl.get("https://api.weibo.com/2/users/show.json").newBuilder()
                .addQueryParameter("access_token", accessToken).addQueryParameter("uid", uid).build();
        // Nothing here switches threads, so the listener callbacks run on whichever thread WebApi
        // answers on.
        WebApi.get(client, url, "error_code", SinaUserInfo.class, new WebApi.Answer<SinaUserInfo>() {
            @Override
            public void onAnswer(SinaUserInfo user) {
                listener.onUserInfo(user);
            }

            @Override
            public void onError(Exception e) {
                listener.onError(e);
            }
        });
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass the arguments unchanged from the activity's onActivityResult.
        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }
}
