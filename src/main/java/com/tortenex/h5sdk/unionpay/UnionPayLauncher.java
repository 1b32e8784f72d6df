package com.tortenex.h5sdk.unionpay;

import android.app.Activity;

import com.tortenex.PayCallback2;
import com.tortenex.h5sdk.H5Sdk;
import com.tortenex.h5sdk.PayCallback;
import com.tortenex.unionpay.UnionPayHelper;

/**
 * UnionPay for the H5 pay center, through UnionPayHelper (arguments: good id, uid, channel,
 * money, pay money; the coupon id takes the good id). Only errors before the UnionPay plugin starts
 * come back here; the plugin's result arrives in the activity's onActivityResult.
 */
public class UnionPayLauncher {

	public static void pay(Activity activity, String orderName, String orderDesc, String shouldPayMoney, String surePayMoney,
						   String couponId, final PayCallback callback) {
		UnionPayHelper.startUnionPay(activity, couponId, H5Sdk.INSTANCE.getUid(), H5Sdk.INSTANCE.getChannel(),
				shouldPayMoney, surePayMoney, new PayCallback2() {
					@Override
					public void onSuccess() {
						callback.onPaySuccess();
					}

					@Override
					public void onFailure(String msg) {
						callback.onPayFailed(msg);
					}
				});
	}
}
