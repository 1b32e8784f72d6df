// Stand-in for the Weibo Android SDK (not served by any registry here; the real SDK cannot be had
// here): only the members this app calls. No Weibo client is started: authorizeClientSso answers as
// the Weibo app does, through the activity's onActivityResult (on the main thread), which the app
// hands on to authorizeCallBack: a cancelled authorisation unless a test has set, with setNextAnswer,
// the uid and access token the next one answers with.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import standin.client.ClientResult;

public class SsoHandler {
    private static final int REQUEST_SSO = 32973;
    private static volatile String[] nextAnswer;
    private final Activity activity;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
    }

    /** For tests: the uid and access token the next authorisation answers with (null uid: the user cancels). */
    public static void setNextAnswer(String uid, String accessToken) {
        nextAnswer = uid == null ? null : new String[]{uid, accessToken};
    }

    public void authorizeClientSso(WeiboAuthListener listener) {
        this.listener = listener;
        String[] answer = nextAnswer;
        nextAnswer = null;
        Intent data = new Intent();
        if (answer != null) {
            data.putExtra("uid", answer[0]).putExtra("access_token", answer[1]).putExtra("expires_in", "157679999");
        }
        int resultCode = answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        ClientResult.deliver(activity, REQUEST_SSO, resultCode, data);
    }

    /** Reads the Weibo app's answer from the activity result; other results are left alone. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SSO || listener == null) {
            return;
        }
        WeiboAuthListener answered = listener;
        listener = null;
        if (resultCode == Activity.RESULT_OK) {
            answered.onComplete(data.getExtras());
        } else {
            answered.onCancel();
        }
    }
}
