package com.tortenex.gamecenter.share;

import android.app.Activity;
import android.content.Intent;

import com.tencent.tauth.UiError;
import com.tortenex.gamecenter.bean.login.QQUserInfo;

/**
 * Sign-in with QQ. This build has no QQ sign-in SDK, so no sign-in answer ever arrives; login
 * reports an error, naming a missing QQ client when there is none.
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

    public QqLoginHelper(Activity activity, QqLoginListener listener, String appId) {
        this.activity = activity;
        this.listener = listener;
        this.appId = appId;
    }

    public void init() {
    }

    public void login() {
        if (activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq") == null) {
            listener.onError(new UiError(-1, "未安装QQ客户端", null));
        } else {
            listener.onError(new UiError(-1, "QQ登录不可用", "no QQ sign-in SDK for app " + appId));
        }
    }

    /**
     * Null until a sign-in has answered, which never happens here.
     */
    public String getOpenId() {
        return null;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
