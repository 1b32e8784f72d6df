// Stand-in for the Umeng analytics SDK (not served by any registry here; the real SDK cannot be had
// here): only the members this app calls. Sends nothing: page sessions and events are not recorded.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
