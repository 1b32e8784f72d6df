package com.tortenex.h5sdk.net;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tortenex.h5sdk.DataCallback;
import com.tortenex.h5sdk.bean.CouponList;
import com.tortenex.http.callback.HttpCallback;

/**
 * The player's coupons for the running H5 game: GET HttpHelp.BASE_URL + "coupons" (see HttpHelp).
 */
public class HttpCoupon {

	/**
	 * A network error goes to onLoadError; an error status or a body that is not a coupon list goes
	 * to onError. Answered on the main thread.
	 */
	public static void getCoupons(String token, final DataCallback<CouponList> callback) {
		HttpHelp.get("coupons", token, new HttpCallback() {
			@Override
			public void onSuccess(String json, int errcode) {
				CouponList list;
				try {
					list = new Gson().fromJson(json, CouponList.class);
				} catch (JsonSyntaxException e) {
					callback.onError(e.getMessage());
					return;
				}
				if (list == null) {
					callback.onError("empty answer");
				} else {
					callback.onCouponsLoaded(list);
				}
			}

			@Override
			public void onFailure(int errcode, Exception e) {
				if (errcode == -1) {
					callback.onLoadError(e);
				} else {
					callback.onError(e.getMessage());
				}
			}
		});
	}
}
