// Stand-in for the TalkingData SDK (not served by any registry here; the real SDK cannot be had
// here): only the members this app calls. Sends nothing; it only logs when LOG_ON is set.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    public static boolean LOG_ON = true;

    public static void init(Context context, String appId, String channel) {
        if (LOG_ON) Log.d("TCAgent", "init " + appId + " " + channel);
    }

    public static void onPageStart(Context context, String pageName) {
        if (LOG_ON) Log.d("TCAgent", "page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        if (LOG_ON) Log.d("TCAgent", "page end " + pageName);
    }

    public static void onEvent(Context context, String eventId, String label) {
        if (LOG_ON) Log.d("TCAgent", "event " + eventId + " " + label);
    }
}
