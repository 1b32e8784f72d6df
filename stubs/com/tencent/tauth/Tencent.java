// Stand-in for the Tencent Open (QQ) SDK (not served by any registry here; the real SDK cannot be had
// here): only the members this app calls. No QQ client is started: login answers as the QQ app does,
// through the activity's onActivityResult (on the main thread), which the app hands on to
// onActivityResultData: a cancelled sign-in unless a test has set, with setNextOpenId, the openid the
// next sign-in answers with.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import standin.client.ClientResult;

public class Tencent {
    private static final int REQUEST_LOGIN = 11101;
    private static volatile String nextOpenId;
    private String openId;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** For tests: the openid the next login answers with (null: the user cancels). */
    public static void setNextOpenId(String openId) {
        nextOpenId = openId;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        String id = nextOpenId;
        nextOpenId = null;
        Intent data = new Intent();
        if (id != null) {
            data.putExtra("key_response", "{\"ret\":0,\"openid\":" + JSONObject.quote(id)
                    + ",\"access_token\":\"" + Long.toHexString(id.hashCode()) + "\"}");
        }
        int resultCode = id == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        ClientResult.deliver(activity, REQUEST_LOGIN, resultCode, data);
        return 0;
    }

    /** Reads QQ's answer to login from the activity result; false when the result is not QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(data.getStringExtra("key_response")));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), null));
        }
        return true;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public void logout(Context context) {
        openId = null;
    }
}
