// Stand-in for the UnionPay plugin SDK (not served by any registry here; the real SDK cannot be had
// here): only the members this app calls. No plugin is started and nothing is paid: the activity's
// onActivityResult gets, on the main thread, an Intent with "pay_result" = "cancel" unless a test
// has set the next result ("success"/"fail") with setNextResult.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import standin.client.ClientResult;

public class UPPayAssistEx {
    private static String nextResult = "cancel";

    /** For tests: the pay_result the next startPayByJAR call reports. */
    public static void setNextResult(String result) {
        nextResult = result;
    }

    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                     String orderInfo, String mode) {
        Intent data = new Intent().putExtra("pay_result", nextResult);
        nextResult = "cancel";
        ClientResult.deliver(activity, 10, Activity.RESULT_OK, data);
    }
}
