package com.tortenex.h5sdk.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tortenex.h5sdk.H5Sdk;
import com.tortenex.h5sdk.PayCallback;
import com.tortenex.http.callback.HttpCallback;
import com.tortenex.userinfolibrary.net.ServerHost;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests of the H5 pay screens. Each one is a GET of BASE_URL + path with the query
 * uid, token and appid of the player and game set in H5Sdk:
 * <ul>
 * <li>platform_money: {"error":1,"data":{"usercoin":"120","iscoinpay":true}} (PlatformMoneyModel)</li>
 * <li>check_coupon: {"error":1,"data":{"name":"...","price":"5"}} (IsCouponBean; error 1 = a coupon was granted)</li>
 * <li>coupons: {"data":[{"id":"..","name":"..","price":".."}]} (CouponList, see HttpCoupon)</li>
 * <li>pay_order, also with order_id, coupon_id, money and paymoney: {"error":1,"data":{}} (see sendOrder)</li>
 * </ul>
 * The answer is given on the main thread: onSuccess with the body for a 2xx status, otherwise
 * onFailure with the status (-1 when no answer came).
 */
public class HttpHelp {

	static final String BASE_URL = "http://api.example/h5sdk/";

	private static final OkHttpClient client = new OkHttpClient();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void getPlatformMoney(HttpCallback callback) {
		get("platform_money", H5Sdk.INSTANCE.getToken(), callback);
	}

	public static void checkCoupon(HttpCallback callback) {
		get("check_coupon", H5Sdk.INSTANCE.getToken(), callback);
	}

	/**
	 * Sends the game's order and the chosen coupon ("" for none) ahead of the pay order that a pay
	 * method of the game center makes, whose request has no field for them: the server joins them to
	 * that order (of payMoney), and paying it spends the coupon. A refusal or no answer goes to
	 * callback.onPayFailed; otherwise then runs, on the main thread.
	 */
	public static void sendOrder(String orderId, String couponId, String money, String payMoney, final PayCallback callback, final Runnable then) {
		get("pay_order", H5Sdk.INSTANCE.getToken(), new HttpCallback() {
			@Override
			public void onSuccess(String json, int errcode) {
				JsonObject answer = new Gson().fromJson(json, JsonObject.class);
				if (answer.get("error").getAsInt() == 1) {
					then.run();
				} else {
					callback.onPayFailed(answer.get("msg").getAsString());
				}
			}

			@Override
			public void onFailure(int errcode, Exception e) {
				callback.onPayFailed("服务器连接失败");
			}
		}, "order_id", orderId, "coupon_id", couponId, "money", money, "paymoney", payMoney);
	}

	/** query: more query parameters, as name, value, name, value ... */
	static void get(String path, String token, final HttpCallback callback, String... query) {
		HttpUrl.Builder url = HttpUrl.get(ServerHost.resolve(BASE_URL + path)).newBuilder()
				.addQueryParameter("uid", H5Sdk.INSTANCE.getUid())
				.addQueryParameter("token", token)
				.addQueryParameter("appid", H5Sdk.INSTANCE.getAppId());
		for (int i = 0; i < query.length; i += 2) {
			url.addQueryParameter(query[i], query[i + 1]);
		}
		client.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				answer(callback, null, -1, e);
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					String body = response.body().string();
					if (response.isSuccessful()) {
						answer(callback, body, response.code(), null);
					} else {
						answer(callback, null, response.code(), new IOException("HTTP " + response.code()));
					}
				} catch (IOException e) {
					answer(callback, null, -1, e);
				} finally {
					response.close();
				}
			}
		});
	}

	private static void answer(final HttpCallback callback, final String json, final int code, final Exception e) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (e == null) {
					callback.onSuccess(json, code);
				} else {
					callback.onFailure(code, e);
				}
			}
		});
	}
}
