package com.tortenex.h5sdk.alipay;

import android.app.Activity;

import com.tortenex.PayCallback2;
import com.tortenex.h5sdk.H5Sdk;
import com.tortenex.h5sdk.PayCallback;
import com.tortenex.pay.AliPayManager;

/**
 * Alipay for the H5 pay center, through AliPayManager. Its arguments are, in order: good id,
 * uid, channel, good name, good description, money, pay money (as PayActivity passes them). The
 * coupon id takes the good id, so the server sees the coupon with the original and the final price.
 */
public class AlipayLauncher {

	public static void pay(Activity activity, String orderName, String orderDesc, String shouldPayMoney, String surePayMoney,
						   String couponId, final PayCallback callback) {
		AliPayManager.INSTANCE.payWithAlipay(activity, couponId, H5Sdk.INSTANCE.getUid(), H5Sdk.INSTANCE.getChannel(),
				orderName, orderDesc, shouldPayMoney, surePayMoney, new PayCallback2() {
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
