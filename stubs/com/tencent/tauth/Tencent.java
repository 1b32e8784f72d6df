// Stand-in for the Tencent Open (QQ) SDK (not served by any registry here; the real SDK cannot be had
// here): only the members this app calls. No QQ client answers here: login reports a cancelled
// sign-in unless a test has set the openid the next sign-in answers with setNextOpenId.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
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
        if (id == null) {
            listener.onCancel();
            return 0;
        }
        openId = id;
        try {
            listener.onComplete(new JSONObject().put("openid", id).put("access_token", Long.toHexString(id.hashCode())));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
        return 0;
    }

    public String getOpenId() {
        return openId;
    }

    public void logout(Context context) {
        openId = null;
    }
}
