package com.tortenex.h5sdk;

import android.app.Activity;
import android.content.Intent;

import com.tortenex.gamecenter.app.App;
import com.tortenex.h5sdk.pay.PayCenterActivity;

/**
 * Pay entry of the H5 games. setGameInfo is called before a game runs; pay opens the pay center
 * for one order and keeps the callback until the pay screens report to it.
 */
public enum H5Sdk {

	INSTANCE;

	private String uid;
	private String appId;
	private String channel;
	private PayCallback callback;

	public void setGameInfo(String uid, String appId, String channel) {
		this.uid = uid;
		this.appId = appId;
		this.channel = channel;
	}

	/**
	 * The pay center shows the subject as the order name and the amount as the price; the game's
	 * order id goes on as the order description. cpinfo is not passed on: no pay method has a field
	 * for it.
	 */
	public void pay(Activity activity, String orderId, String subject, String amount, String cpinfo, PayCallback callback) {
		this.callback = callback;
		Intent intent = new Intent(activity, PayCenterActivity.class);
		intent.putExtra("name", subject);
		intent.putExtra("descript", orderId);
		intent.putExtra("price", amount);
		activity.startActivity(intent);
	}

	public PayCallback getCallback() {
		return callback;
	}

	public String getUid() {
		return uid;
	}

	public String getAppId() {
		return appId;
	}

	public String getChannel() {
		return channel;
	}

	public String getToken() {
		return App.getUserEntity().getToken();
	}
}
