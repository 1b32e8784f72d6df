// Stand-in for the Tencent Bugly SDK (not served by any registry here; the real SDK cannot be had
// here): only the members this app calls. Reports no crashes; it only keeps the application
// context in InnerAPI.context, which the app reads as a global context.
package com.tencent.bugly.crashreport;

import android.content.Context;

import com.tencent.bugly.crashreport.inner.InnerAPI;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
        InnerAPI.context = context.getApplicationContext();
    }
}
