/*
 * Asks the user to confirm a platform-coin payment for an order passed over from PayCenterActivity
 * and, on confirmation, hands it to PlatformPayLauncher. The order fields come from intent extras,
 * initViews derives the coin amount shown from surePayMoney, and payCallback reports the outcome
 * to the SDK callback.
 */
package com.tortenex.h5sdk.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tortenex.h5sdk.PayCallback;
import com.tortenex.h5sdk.H5Sdk;
import com.tortenex.h5sdk.base.BaseActivity;
import com.tortenex.h5sdk.platform.PlatformPayLauncher;
import com.tortenex.h5sdk.util.ResourceHelper;
import com.tortenex.h5sdk.util.ToastUtil;
import com.tortenex.resources.ResourceIds;

public class PayConfirmActivity extends BaseActivity {

	/**
	 * 取消，原参数、确认支付等入口
	 */
	private View cancelView;
	private View sureView;
	private TextView contentText;
	private String orderName; // 订单名称
	private String orderDescript; // 订单描述
	private String shouldPayMoney; // 原价格
	private String surePayMoney;  // 实际支付金额
	private String couponsId; // 代金劵id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are stored before super.onCreate, so surePayMoney is already set if the base
		// setup runs initViews.
		Intent intent = getIntent();
		orderName = intent.getStringExtra("orderName");
		orderDescript = intent.getStringExtra("orderDescript");
		shouldPayMoney = intent.getStringExtra("shouldPayMoney");
		surePayMoney = intent.getStringExtra("surePayMoney");
		couponsId = intent.getStringExtra("couponsID");
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return ResourceIds.LayoutIds.qxz_dialog_activity_confirm_pay;
	}

	@Override
	public void bindListeners() {
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		sureView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 请求下单支付
				PlatformPayLauncher.pay(PayConfirmActivity.this,orderName,orderDescript,shouldPayMoney,surePayMoney,couponsId,payCallback);
			}
		});
	}

	@Override
	public void initViews() {
		cancelView = findViewById(ResourceHelper.getId(this,"qxz_pay_confirm_cancel"));
		sureView = findViewById(ResourceHelper.getId(this,"qxz_pay_confirm_sure"));
		contentText = (TextView) findViewById(ResourceHelper.getId(this, "qxz_pay_confirm_content"));

		// Rounded up as in PayCenterActivity: a surePayMoney of "0.25" is 2.5 coins, shown as 3.
		float perMoney = 10f;
		int costMoney = (int) Math.ceil((perMoney * Float.valueOf(surePayMoney)));
		contentText.setText("本次支付将支付"+ costMoney + "平台币，请确认支付");
	}

	@Override
	public void onBackPressed() {
		// Back and the cancel view both report a cancel to the SDK before closing.
		H5Sdk.INSTANCE.getCallback().onPayCancel("取消支付");
		finish();
	}

	/**
	 * Success notifies the SDK and closes the screen; a failure only shows the message, so confirm
	 * can be pressed again.
	 */
	PayCallback payCallback = new PayCallback() {
		@Override
		public void onPaySuccess() {
			ToastUtil.show(PayConfirmActivity.this.getApplicationContext(),"支付成功");
			H5Sdk.INSTANCE.getCallback().onPaySuccess();
			PayConfirmActivity.this.finish();
		}

		@Override
		public void onPayFailed(String message) {
			ToastUtil.show(PayConfirmActivity.this.getApplicationContext(),message);
		}
	};
}
