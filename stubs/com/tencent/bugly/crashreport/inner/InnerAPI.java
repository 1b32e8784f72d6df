// Stand-in for the Tencent Bugly SDK (not served by any registry here; the real SDK cannot be had
// here): only the members this app calls. Holds the application context set by
// CrashReport.initCrashReport.
package com.tencent.bugly.crashreport.inner;

import android.content.Context;

public class InnerAPI {
    public static Context context;
}
