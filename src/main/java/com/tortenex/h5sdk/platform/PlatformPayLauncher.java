package com.tortenex.h5sdk.platform;

import android.app.Activity;

import com.tortenex.coinpay.CoinPayHelper;
import com.tortenex.h5sdk.H5Sdk;
import com.tortenex.h5sdk.PayCallback;
import com.tortenex.h5sdk.net.HttpHelp;

/**
 * Platform-coin payment for the H5 pay screens, through CoinPayHelper (arguments: good id, uid,
 * channel, money, pay money; the coupon id takes the good id). The game's order and the coupon id
 * reach the server first, by HttpHelp.sendOrder, as for Alipay and UnionPay.
 */
public class PlatformPayLauncher {

	public static void pay(final Activity activity, String orderName, String orderDesc, final String shouldPayMoney,
						   final String surePayMoney, final String couponId, final PayCallback callback) {
		HttpHelp.sendOrder(orderDesc, couponId, shouldPayMoney, surePayMoney, callback, new Runnable() {
			@Override
			public void run() {
				CoinPayHelper.payWithCoins(activity, couponId, H5Sdk.INSTANCE.getUid(), H5Sdk.INSTANCE.getChannel(),
						shouldPayMoney, surePayMoney, callback.asPayCallback2());
			}
		});
	}
}
