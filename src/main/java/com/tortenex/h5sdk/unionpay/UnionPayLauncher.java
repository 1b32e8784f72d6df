package com.tortenex.h5sdk.unionpay;

import android.app.Activity;

import com.tortenex.h5sdk.H5Sdk;
import com.tortenex.h5sdk.PayCallback;
import com.tortenex.h5sdk.net.HttpHelp;
import com.tortenex.unionpay.UnionPayHelper;

/**
 * UnionPay for the H5 pay center, through UnionPayHelper (arguments: good id, uid, channel,
 * money, pay money; its order request carries only the uid, the channel and the pay money). The
 * game's order and the coupon id reach the server first, by HttpHelp.sendOrder. Only errors before
 * the UnionPay plugin starts come back here; the plugin's result arrives in the activity's
 * onActivityResult.
 */
public class UnionPayLauncher {

	public static void pay(final Activity activity, String orderName, String orderDesc, final String shouldPayMoney,
						   final String surePayMoney, final String couponId, final PayCallback callback) {
		HttpHelp.sendOrder(orderDesc, couponId, shouldPayMoney, surePayMoney, callback, new Runnable() {
			@Override
			public void run() {
				UnionPayHelper.startUnionPay(activity, couponId, H5Sdk.INSTANCE.getUid(), H5Sdk.INSTANCE.getChannel(),
						shouldPayMoney, surePayMoney, callback.asPayCallback2());
			}
		});
	}
}
