/*
 * registerApp stores the entry screen, app id and secret in static fields and must run before
 * register. register builds the WeChat API object and takes NetService's OkHttpClient, and login
 * and handleIntent need it done. handleIntent turns a successful auth answer into two chained
 * WebApi GETs, first for the token and then for the user info. Cancel and refusal reach the
 * listener on the caller's thread, while the web results arrive on the main thread.
 */
package com.tortenex.gamecenter.share;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tortenex.gamecenter.bean.login.WeChatUserInfo;
import com.tortenex.gamecenter.net.NetService;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Sign-in with WeChat. WeChat answers through WXEntryActivity (ShareActivityBase), which hands
 * the answer to the screen given to registerApp; that screen passes it on to handleIntent. The
 * answer's code is traded, with the app id and secret, for the user's openid and access token on
 * WeChat's OAuth web API, which then gives the user info.
 */
public class WeChatLoginHelper {

    public interface WeChatLoginListener {
        void onNotInstalled();

        void onNeedUpdate();

        void onUserInfo(WeChatUserInfo info);

        void onError(Exception e);

        void onCancel();
    }

    /**
     * Package-private so that ShareActivityBase can read it; while it is null, the entry screen
     * just closes without forwarding.
     */
    static Class<? extends Activity> entryActivity;
    private static String appId;
    private static String secret;

    private final WeChatLoginListener listener;
    private IWXAPI api;
    private OkHttpClient client;

    public WeChatLoginHelper(WeChatLoginListener listener) {
        this.listener = listener;
    }

    public static void registerApp(Class<? extends Activity> entry, String wechatAppId, String appSecret) {
        entryActivity = entry;
        appId = wechatAppId;
        secret = appSecret;
    }

    public void register(Activity activity) {
        // Reads the static appId, so registerApp must have been called first.
        api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        client = NetService.getInstance(activity).getOkHttpClient();
    }

    public void login(Activity activity) {
        if (!api.isWXAppInstalled()) {
            listener.onNotInstalled();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope that the later /sns/userinfo call relies on.
        req.scope = "snsapi_userinfo";
        req.state = activity.getPackageName();
        // A false return is reported at once; on true the outcome arrives later through
        // handleIntent.
        if (!api.sendReq(req)) {
            listener.onError(new Exception("WeChat sign-in request not sent"));
        }
    }

    public void handleIntent(Intent intent) {
        api.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onResp(BaseResp resp) {
                // Responses other than an auth answer are ignored and produce no listener call.
                if (!(resp instanceof SendAuth.Resp)) {
                    return;
                }
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    requestToken(((SendAuth.Resp) resp).code);
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    listener.onCancel();
                } else {
                    listener.onError(new Exception("WeChat sign-in refused: " + resp.errCode));
                }
            }
        });
    }

    private void requestToken(String code) {
        // Trades the one-time code, with appid and secret, for a token. An answer carrying errcode
        // is treated by WebApi as a failure.
        HttpUrl url = HttpUrl.get("https://api.weixin.qq.com/sns/oauth2/access_token").newBuilder()
                .addQueryParameter("appid", appId).addQueryParameter("secret", secret)
                .addQueryParameter("code", code).addQueryParameter("grant_type", "authorization_code").build();
        WebApi.get(client, url, "errcode", JsonObject.class, new WebApi.Answer<JsonObject>() {
            @Override
            public void onAnswer(JsonObject token) {
                // The token answer's access_token and openid fields are what the userinfo call
                // needs.
                HttpUrl info = HttpUrl.get("https://api.weixin.qq.com/sns/userinfo").newBuilder()
                        .addQueryParameter("access_token", token.get("access_token").getAsString())
                        .addQueryParameter("openid", token.get("openid").getAsString()).build();
                WebApi.get(client, info, "errcode", WeChatUserInfo.class, new WebApi.Answer<WeChatUserInfo>() {
                    @Override
                    public void onAnswer(WeChatUserInfo user) {
                        listener.onUserInfo(user);
                    }

                    @Override
                    public void onError(Exception e) {
                        listener.onError(e);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                listener.onError(e);
            }
        });
    }

    public void release() {
        // Clearing entryActivity makes ShareActivityBase finish without forwarding. With api null,
        // register must run again before login or handleIntent.
        entryActivity = null;
        api = null;
    }
}
