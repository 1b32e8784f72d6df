package com.tortenex.h5sdk.net;

import android.os.Handler;
import android.os.Looper;

import com.tortenex.h5sdk.H5Sdk;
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

	static void get(String path, String token, final HttpCallback callback) {
		HttpUrl url = HttpUrl.get(ServerHost.resolve(BASE_URL + path)).newBuilder()
				.addQueryParameter("uid", H5Sdk.INSTANCE.getUid())
				.addQueryParameter("token", token)
				.addQueryParameter("appid", H5Sdk.INSTANCE.getAppId())
				.build();
		client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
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
