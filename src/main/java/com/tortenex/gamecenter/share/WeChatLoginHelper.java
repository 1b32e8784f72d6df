package com.tortenex.gamecenter.share;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tortenex.gamecenter.bean.login.WeChatUserInfo;

/**
 * Sign-in with WeChat. WeChat answers through WXEntryActivity (ShareActivityBase), which hands
 * the answer to the screen given to registerApp; that screen passes it on to handleIntent.
 */
public class WeChatLoginHelper {

    public interface WeChatLoginListener {
        void onNotInstalled();

        void onNeedUpdate();

        void onUserInfo(WeChatUserInfo info);

        void onError(Exception e);

        void onCancel();
    }

    static Class<? extends Activity> entryActivity;
    private static String appId;

    private final WeChatLoginListener listener;
    private IWXAPI api;

    public WeChatLoginHelper(WeChatLoginListener listener) {
        this.listener = listener;
    }

    /**
     * The secret only serves to trade WeChat's auth code for a token; no code arrives from the
     * stand-in SDK, so it is not kept.
     */
    public static void registerApp(Class<? extends Activity> entry, String wechatAppId, String appSecret) {
        entryActivity = entry;
        appId = wechatAppId;
    }

    public void register(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
    }

    public void login(Activity activity) {
        if (!api.isWXAppInstalled()) {
            listener.onNotInstalled();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = activity.getPackageName();
        if (!api.sendReq(req)) {
            listener.onError(new Exception("WeChat sign-in request not sent"));
        }
    }

    /**
     * Nothing to read: the stand-in SDK sends no sign-in answer.
     */
    public void handleIntent(Intent intent) {
    }

    public void release() {
        entryActivity = null;
        api = null;
    }
}
