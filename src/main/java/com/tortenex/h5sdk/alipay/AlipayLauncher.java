package com.tortenex.h5sdk.alipay;

import android.app.Activity;

import com.tortenex.h5sdk.H5Sdk;
import com.tortenex.h5sdk.PayCallback;
import com.tortenex.h5sdk.net.HttpHelp;
import com.tortenex.pay.AliPayManager;

/**
 * Alipay for the H5 pay center, through AliPayManager. Its arguments are, in order: good id,
 * uid, channel, good name, good description, money, pay money (as PayActivity passes them); its
 * order request carries only the uid, the channel and the pay money. The game's order (the order
 * description) and the coupon id reach the server first, by HttpHelp.sendOrder.
 */
public class AlipayLauncher {

	public static void pay(final Activity activity, final String orderName, final String orderDesc, final String shouldPayMoney,
						   final String surePayMoney, final String couponId, final PayCallback callback) {
		HttpHelp.sendOrder(orderDesc, couponId, shouldPayMoney, surePayMoney, callback, new Runnable() {
			@Override
			public void run() {
				AliPayManager.INSTANCE.payWithAlipay(activity, couponId, H5Sdk.INSTANCE.getUid(), H5Sdk.INSTANCE.getChannel(),
						orderName, orderDesc, shouldPayMoney, surePayMoney, callback.asPayCallback2());
			}
		});
	}
}
