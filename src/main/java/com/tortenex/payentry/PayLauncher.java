/*
 * Starts PayActivity for one purchase: the callback is handed to PayActivity through its static
 * setService before the start, and the order details travel as intent extras.
 */
package com.tortenex.payentry;

import android.content.Context;
import android.content.Intent;

import com.tortenex.PayCallback;
import com.tortenex.view.PayActivity;

public class PayLauncher {

    public static void launchPayActivity(Context context, String uid, String channel, String goodId, String money, String payMoney,
        String goodName, String goodDescribe, int payWayFlag, PayCallback callback) {
        PayActivity.setService(callback);

        Intent payIntent = new Intent(context, PayActivity.class);
        payIntent.putExtra("uid", uid);
        payIntent.putExtra("channel", channel);
        payIntent.putExtra("good_id", goodId);
        payIntent.putExtra("money", money);
        payIntent.putExtra("pay_money", payMoney);
        payIntent.putExtra("good_name", goodName);
        payIntent.putExtra("good_describe", goodDescribe);
        // start_flag is always 1 from this entry point, while payWayFlag is passed through
        // unchanged.
        payIntent.putExtra("start_flag", 1);
        payIntent.putExtra("pay_way_flag", payWayFlag);
        context.startActivity(payIntent);
    }
}
