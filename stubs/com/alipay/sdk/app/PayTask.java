// Stand-in for the Alipay SDK (not served by any registry here; the real SDK cannot be had here):
// only the members this app calls. No payment happens: pay answers a cancelled payment
// (resultStatus 6001) unless a test has set the next result with setNextResult.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String CANCELLED = "resultStatus={6001};memo={};result={}";
    private static volatile String nextResult = CANCELLED;

    public PayTask(Activity activity) {
    }

    /** For tests: the result string the next pay call returns. */
    public static void setNextResult(String result) {
        nextResult = result;
    }

    public String pay(String orderInfo) {
        String result = nextResult;
        nextResult = CANCELLED;
        return result;
    }
}
