// Stand-in for the Weibo Android SDK (not served by any registry here; the real SDK cannot be had
// here): only the members this app calls. The answer of an authorisation: its values (uid,
// access_token, expires_in) or a cancel.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onCancel();
}
