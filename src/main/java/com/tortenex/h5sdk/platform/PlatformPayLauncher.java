package com.tortenex.h5sdk.platform;

import android.app.Activity;

import com.tortenex.coinpay.CoinPayHelper;
import com.tortenex.h5sdk.H5Sdk;
import com.tortenex.h5sdk.PayCallback;

/**
 * Platform-coin payment for the H5 pay screens, through CoinPayHelper (arguments: good id, uid,
 * channel, money, pay money; the coupon id takes the good id).
 */
public class PlatformPayLauncher {

	public static void pay(Activity activity, String orderName, String orderDesc, String shouldPayMoney, String surePayMoney,
						   String couponId, final PayCallback callback) {
		CoinPayHelper.payWithCoins(activity, couponId, H5Sdk.INSTANCE.getUid(), H5Sdk.INSTANCE.getChannel(),
				shouldPayMoney, surePayMoney, callback.asPayCallback2());
	}
}
