package com.tortenex.gamecenter.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry screen WeChat opens with its answer. While a screen is registered with
 * WeChatLoginHelper, the answer goes on to that screen (its onNewIntent); then this one closes.
 * A subclass may read the answer itself instead.
 */
public class ShareActivityBase extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    protected void handleIntent(Intent intent) {
        if (WeChatLoginHelper.entryActivity != null) {
            startActivity(new Intent(intent).setClass(this, WeChatLoginHelper.entryActivity)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        finish();
    }
}
