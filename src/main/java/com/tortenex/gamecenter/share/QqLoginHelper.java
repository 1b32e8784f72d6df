package com.tortenex.gamecenter.share;

import android.app.Activity;
import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tortenex.gamecenter.bean.login.QQUserInfo;

import org.json.JSONObject;

/**
 * Sign-in with QQ through the Tencent SDK; login reports an error when the QQ client is missing.
 * QQ's answer comes back in the activity result, which handleActivityResult hands to the SDK; it
 * holds the user's openid. The user info carries no more than the app reads.
 */
public class QqLoginHelper {

    public interface QqLoginListener {
        void onUserInfo(QQUserInfo info);

        void onError(UiError uiError);

        void onCancel();
    }

    private final Activity activity;
    private final QqLoginListener listener;
    private final String appId;
    private Tencent tencent;

    private final IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            tencent.setOpenId(((JSONObject) response).optString("openid"));
            listener.onUserInfo(new QQUserInfo());
        }

        @Override
        public void onError(UiError error) {
            listener.onError(error);
        }

        @Override
        public void onCancel() {
            listener.onCancel();
        }
    };

    public QqLoginHelper(Activity activity, QqLoginListener listener, String appId) {
        this.activity = activity;
        this.listener = listener;
        this.appId = appId;
    }

    public void init() {
        tencent = Tencent.createInstance(appId, activity);
    }

    public void login() {
        if (activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq") == null) {
            listener.onError(new UiError(-1, "未安装QQ客户端", null));
        } else {
            tencent.login(activity, "all", loginListener);
        }
    }

    /**
     * Null until a sign-in has answered.
     */
    public String getOpenId() {
        return tencent.getOpenId();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    public void release() {
        tencent.logout(activity);
    }
}
