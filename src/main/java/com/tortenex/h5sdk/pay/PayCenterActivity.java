/*
 * Shows an order's price, lets the user pick a voucher and one of three payment routes, and hands
 * the order to the chosen launcher or to the coin confirmation screen. On creation it reads the
 * order from the intent and starts two requests. The voucher list comes back through the
 * DataCallback methods, and the coin balance comes back through the handler as message 0 or 1.
 * payType, surePayMoney, selectedCoupon, userCoinValue and the three enabled flags are shared
 * state: the click listeners, the spinner listener and the handler change them, and
 * updatePaySelection and updateConfirmText redraw from them. Payment results return through
 * payCallback.
 */
package com.tortenex.h5sdk.pay;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tortenex.http.callback.HttpCallback;
import com.tortenex.h5sdk.DataCallback;
import com.tortenex.h5sdk.H5Sdk;
import com.tortenex.h5sdk.PayCallback;
import com.tortenex.h5sdk.alipay.AlipayLauncher;
import com.tortenex.h5sdk.base.BaseActivity;
import com.tortenex.h5sdk.bean.CouponList;
import com.tortenex.h5sdk.bean.IsCouponBean;
import com.tortenex.h5sdk.bean.PlatformMoneyModel;
import com.tortenex.h5sdk.net.HttpCoupon;
import com.tortenex.h5sdk.net.HttpHelp;
import com.tortenex.h5sdk.unionpay.UnionPayLauncher;
import com.tortenex.h5sdk.util.ResourceHelper;
import com.tortenex.h5sdk.util.ToastUtil;
import com.tortenex.resources.ResourceIds;
import com.tortenex.view.CircleProgressBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PayCenterActivity extends BaseActivity implements DataCallback<CouponList> {

	/**
	 * 取消、支付宝、银联支付等入口
	 */
	private View cancelView;
	private View alipayView;
	private View unionPayView;
	private View platformView;

	private TextView shouldPayText; // 应付价格
	private TextView gameNameText;
	private TextView qxzMoneyText;
	private CircleProgressBar progressBar;
	private TextView platformMoneyText;
	private Button confirmButton; // 确认支付按钮
	private Spinner couponSpinner;

	private ImageView alipayImage;
	private ImageView unionPayImage;

	private String orderName; // 订单名称
	private String orderDescript; // 订单描述
	private String shouldPayMoney; // 原价格
	/**
	 * Starts equal to shouldPayMoney and becomes the price minus the chosen voucher, floored at
	 * "0"; every amount on the confirm button is derived from it.
	 */
	private String surePayMoney; // 最终应付格

	/**
	 * -1 means nothing is chosen yet, and submitPay refuses to go on while it stays -1; a voucher
	 * that covers the whole price puts an Alipay or UnionPay choice back to -1.
	 */
	private int payType = -1; // 0代表支付宝 ，1代表银联支付 2代表平台币
	/**
	 * Kept as the string from the balance response and parsed with Integer.valueOf only when coin
	 * payment is selected; it stays "0" if the balance request fails.
	 */
	private String userCoinValue = "0"; // 用户的平台币数量

	/**
	 * couponNames mirrors coupons index for index, plus one extra final entry for the no-voucher
	 * choice, so any spinner position below the last maps straight into coupons.
	 */
	private List<CouponList.DataBean> coupons;
	private CouponList.DataBean selectedCoupon;
	ArrayList<String> couponNames = new ArrayList<>();
	private ArrayAdapter<String> couponAdapter;
	/**
	 * These flags gate the three payment tiles; Alipay and UnionPay are always switched together,
	 * and platformEnabled is only ever set to false, in showPlatformUnavailable.
	 */
	public boolean alipayEnabled = true;
	public boolean unionPayEnabled = true;
	public boolean platformEnabled = true;

	@Override
	public int getLayoutId() {
		return ResourceIds.LayoutIds.qxz_dialog_activity_pay;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// readIntent writes into the view fields, so it must come after super.onCreate has left
		// them assigned; loadData then starts both requests.
		super.onCreate(savedInstanceState);
		readIntent();
		loadData();
	}

	private void loadData() {
		HttpCoupon.getCoupons(H5Sdk.INSTANCE.getToken(),this);
		// The balance result becomes a handler message: what 0 carrying the data when error equals
		// 1, and what 1 for a network failure, a null parse or any other error code.
		HttpHelp.getPlatformMoney(new HttpCallback() {
			@Override
			public void onFailure(int errcode, Exception e) {
				handler.sendEmptyMessage(1);
			}

			@Override
			public void onSuccess(String json, int errcode) {
				Gson gson = new Gson();
				PlatformMoneyModel model = gson.fromJson(json, PlatformMoneyModel.class);
				if (model == null) {
					handler.sendEmptyMessage(1);
				} else if (model.error == 1) {
					PlatformMoneyModel.PlatformMoneyData data = model.data;
					Message message = handler.obtainMessage();
					message.what = 0;
					message.obj = data;
					handler.sendMessage(message);
				} else {
					handler.sendEmptyMessage(1);
				}
			}
		});
	}

	private void readIntent() {
		Intent intent = getIntent();
		orderName = intent.getStringExtra("name");
		orderDescript = intent.getStringExtra("descript");
		// Both amounts start from the same price extra; surePayMoney changes only once a voucher
		// is picked.
		surePayMoney = shouldPayMoney = intent.getStringExtra("price");
		if(this.shouldPayMoney.equals("0")){ //当应付金额为0时，不能使用第三方支付
			disableAlipayAndUnion();
		}
		shouldPayText.setText("￥" + shouldPayMoney);
		gameNameText.setText(orderName);
		updateConfirmText();
	}

	@Override
	public void initViews() {
		cancelView = findViewById(ResourceHelper.getId(this,"qxz_cancel_pay"));
		gameNameText = (TextView) findViewById(ResourceHelper.getId(this,"qxz_pay_center_game_name_tv"));
		shouldPayText = (TextView) findViewById(ResourceHelper.getId(this,"qxz_pay_center_should_pay_money"));
		qxzMoneyText = (TextView) findViewById(ResourceHelper.getId(this,"qxz_pay_center_qxzmoney"));
		platformMoneyText = (TextView) findViewById(ResourceHelper.getId(this,"qxz_platform_money"));
		alipayView = findViewById(ResourceHelper.getId(this,"qxz_pay_center_alipay"));
		unionPayView = findViewById(ResourceHelper.getId(this,"qxz_pay_center_union_pay"));
		platformView = findViewById(ResourceHelper.getId(this,"qxz_pay_center_qixiazi_platform"));
		alipayImage = (ImageView) findViewById(ResourceHelper.getId(this,"qxz_alipay_image"));
		unionPayImage = (ImageView) findViewById(ResourceHelper.getId(this,"qxz_union_pay_image"));
		confirmButton = (Button) findViewById(ResourceHelper.getId(this,"qxz_confirm_qxz_pay_btn"));
		couponSpinner = (Spinner) findViewById(ResourceHelper.getId(this,"qxz_pay_center_spinner_coupons"));
		progressBar = (CircleProgressBar) findViewById(ResourceHelper.getId(this,"qxz_progress_bar"));
		progressBar.setShowArrow(true);
		// The adapter is backed by couponNames itself, so entries added later show up after
		// notifyDataSetChanged.
		couponAdapter = new ArrayAdapter<>(this, ResourceHelper.getLayout(this, "qxz_spinner_nomal_item"), couponNames);
		couponAdapter.setDropDownViewResource(ResourceHelper.getLayout(this, "qxz_spinner_dropdown_item"));
		couponSpinner.setAdapter(couponAdapter);
	}

	@Override
	public void bindListeners() {
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		alipayView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(alipayEnabled) {
					payType = 0;
					updatePaySelection();
				}else{
					Toast.makeText(getApplicationContext(), "支付宝支付不可用", Toast.LENGTH_SHORT).show();
				}
			}
		});
		unionPayView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(unionPayEnabled) {
					payType = 1;
					updatePaySelection();
				}else{
					Toast.makeText(getApplicationContext(), "银联支付不可用",Toast.LENGTH_SHORT).show();
				}
			}
		});

		platformView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(platformEnabled) {
					payType = 2;
					updatePaySelection();
				} else {
					Toast.makeText(getApplicationContext(), "平台币支付不可用", Toast.LENGTH_SHORT).show();
				}
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitPay();
			}
		});
	}

	/**
	 * Dispatches on payType. Alipay and UnionPay receive both the original and the discounted
	 * amount plus the voucher id, which is an empty string when no voucher is chosen. Coin payment
	 * either opens the recharge screen or forwards the same values to PayConfirmActivity, and in
	 * both cases this screen closes.
	 */
	private void submitPay() {
		if (payType == -1) {
			Toast.makeText(getApplicationContext(), "请先选择支付方式", Toast.LENGTH_SHORT).show();
		} else {
			String couponId = "";
			if (selectedCoupon != null) {
				couponId = selectedCoupon.getId();
			}
			switch (payType) {
				case 0:
					AlipayLauncher.pay(this, orderName, orderDescript, shouldPayMoney, surePayMoney, couponId, payCallback);
					break;
				case 1:
					UnionPayLauncher.pay(this, orderName, orderDescript, shouldPayMoney, surePayMoney, couponId, payCallback);
					break;
				case 2:
					// The button text doubles as state: updatePaySelection sets exactly this text
					// when the balance is below the coin cost, so a change to either string must
					// be made in both places.
					if ("当前平台币不足，前往充值".equals(confirmButton.getText())) {
						Intent intent = new Intent();
						ComponentName componentName = new ComponentName("com.tortenex.gamecenter",
								"com.tortenex.gamecenter.view.recharge.RechargeActivity");
						intent.setComponent(componentName);
						startActivity(intent);
						finish();
					} else { // 通过平台币支付
						Intent payIntent = new Intent(PayCenterActivity.this, PayConfirmActivity.class);
						payIntent.putExtra("orderName", orderName);
						payIntent.putExtra("orderDescript", orderDescript);
						payIntent.putExtra("shouldPayMoney", shouldPayMoney);
						payIntent.putExtra("surePayMoney", surePayMoney);
						payIntent.putExtra("couponsID", couponId);
						startActivity(payIntent);
						finish();
					}
					break;
			}
		}
	}

	private void updateConfirmText() {
		if (payType == 2) {// 平台币支付
			float perMoney = 10f; // 1元 = 10平台币
			// Coin cost is rounded up: a surePayMoney of "12.35" gives 123.5 coins, and the button
			// shows 124.
			int costMoney = (int) Math.ceil((perMoney * Float.valueOf(surePayMoney)));
			confirmButton.setText("需要支付" + costMoney + "平台币，请点击支付");
		} else {
			confirmButton.setText("需要支付" + surePayMoney + "元，请点击支付");
		}
	}

	/**
	 * Greys out the coin tile and blocks further selection of it; payType is not touched.
	 */
	private void showPlatformUnavailable() {
		qxzMoneyText.setText("不可用");
		this.platformEnabled = false;
		platformMoneyText.setTextColor(Color.parseColor("#727272"));
		qxzMoneyText.setTextColor(Color.parseColor("#727272"));
	}

	private void updatePaySelection() {
		switch (payType) {
			case 0:
				alipayView.setBackgroundResource(ResourceHelper.getDrawable(this,"qxz_pay_center_platform_selected_bg"));
				unionPayView.setBackgroundResource(ResourceHelper.getDrawable(this,"qxz_pay_center_platform_bg"));
				platformView.setBackgroundResource(ResourceHelper.getDrawable(this,"qxz_pay_center_platform_bg"));
				updateConfirmText();
				break;
			case 1:
				alipayView.setBackgroundResource(ResourceHelper.getDrawable(this,"qxz_pay_center_platform_bg"));
				unionPayView.setBackgroundResource(ResourceHelper.getDrawable(this,"qxz_pay_center_platform_selected_bg"));
				platformView.setBackgroundResource(ResourceHelper.getDrawable(this,"qxz_pay_center_platform_bg"));
				updateConfirmText();
				break;
			case 2:
				alipayView.setBackgroundResource(ResourceHelper.getDrawable(this,"qxz_pay_center_platform_bg"));
				unionPayView.setBackgroundResource(ResourceHelper.getDrawable(this,"qxz_pay_center_platform_bg"));
				platformView.setBackgroundResource(ResourceHelper.getDrawable(this,"qxz_pay_center_platform_selected_bg"));
				// Same rounding as updateConfirmText. At 10 coins per yuan, a surePayMoney of
				// "5.01" costs 51 coins, so a balance of 50 switches the button to the recharge
				// prompt that submitPay checks for.
				float perMoney = 10f;
				int costMoney = (int) Math.ceil(perMoney * Float.valueOf(surePayMoney));
				if (Integer.valueOf(userCoinValue) < costMoney) {
					confirmButton.setText("当前平台币不足，前往充值");
				} else {
					updateConfirmText();
				}
				break;
		}
	}

	/**
	 * Used when there are no vouchers or the voucher request fails. No selection listener is
	 * attached in these cases, so selectedCoupon stays null and the full price is paid.
	 */
	private void addNoCouponOption() {
		couponNames.add("无代金券");
		couponAdapter.notifyDataSetChanged();
	}

	/**
	 * Called when the amount due is zero, either from an intent price of "0" or from a voucher
	 * covering the price; it changes only the flags and icons, and the caller handles payType.
	 */
	private void disableAlipayAndUnion(){
		alipayEnabled = false;
		unionPayEnabled = false;
		alipayImage.setImageResource(ResourceHelper.getDrawable(getApplicationContext(),"qxz_alipay_icon_fade" ));
		unionPayImage.setImageResource(ResourceHelper.getDrawable(getApplicationContext(), "qxz_union_icon_fade"));
	}

	private void enableAlipayAndUnion(){
		alipayEnabled = true;
		unionPayEnabled = true;
		alipayImage.setImageResource(ResourceHelper.getDrawable(getApplicationContext(), "qxz_alipay_icon"));
		unionPayImage.setImageResource(ResourceHelper.getDrawable(getApplicationContext(), "qxz_union_icon"));
	}

	/**
	 * 处理从网络加载得到返回的平台币或者错误信息
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 0 carries the balance data; if that data says coin payment is not allowed,
			// the balance is not shown and the tile is disabled just as for message 1.
			switch (msg.what) {
				case 0:
					PlatformMoneyModel.PlatformMoneyData data = (PlatformMoneyModel.PlatformMoneyData) msg.obj;
					userCoinValue = data.usercoin;
					boolean iscoinpay = data.iscoinpay;
					if (iscoinpay) {
						qxzMoneyText.setText(userCoinValue);
					} else {
						showPlatformUnavailable();
					}
					break;
				case 1:
					showPlatformUnavailable();
					break;
			}
		}
	};

	/**
	 * Shared by the Alipay and UnionPay launchers and by onActivityResult. On success it notifies
	 * the SDK callback and then runs the voucher check, which is what closes this screen. A
	 * failure only shows the message and leaves the screen open for another try.
	 */
	PayCallback payCallback = new PayCallback() {
		@Override
		public void onPaySuccess() {
			ToastUtil.show(PayCenterActivity.this,"支付成功");
			H5Sdk.INSTANCE.getCallback().onPaySuccess();
			// 检测代金券
			checkCouponAfterPay();
		}

		@Override
		public void onPayFailed(String message) {
			ToastUtil.show(PayCenterActivity.this,message);
		}
	};

	@Override
	public void onBackPressed() {
		// Both back and the cancel view report a cancel to the SDK callback before closing.
		H5Sdk.INSTANCE.getCallback().onPayCancel("取消支付");
		finish();
	}

	@Override
	public void onCouponsLoaded(CouponList dataBean) {
		// Each voucher becomes "name + price + 元", followed by "不使用代金券"; two vouchers therefore
		// give three entries, and position 2 means no voucher.
		progressBar.setVisibility(View.INVISIBLE);
		coupons = dataBean.getData();
		if(coupons == null || coupons.size() == 0){
			addNoCouponOption();
		} else{
			for (CouponList.DataBean bean : coupons) {
				String name = bean.getName();
				String price = bean.getPrice();
				String text = name + price + "元";
				couponNames.add(text);
			}
			couponNames.add("不使用代金券");
			couponAdapter.notifyDataSetChanged();
			couponSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
										   int position, long id) {
					// The last entry clears the voucher, restores the full price and turns Alipay
					// and UnionPay back on.
					if (position == couponNames.size() - 1) {
						surePayMoney = shouldPayMoney;
						selectedCoupon = null;

						enableAlipayAndUnion();
						// Coin payment goes through updatePaySelection so the balance check is
						// redone against the new amount; the other choices only need new button
						// text.
						if (payType == 2) {
							updatePaySelection();
						} else {
							updateConfirmText();
						}
					} else {
						selectedCoupon = coupons.get(position);
						// BigDecimal keeps the difference exact before it becomes a double: a
						// price of "30" with a "10" voucher gives 20.0, so surePayMoney becomes
						// "20.0".
						BigDecimal shouldPay = new BigDecimal(shouldPayMoney);
						BigDecimal couponPrice = new BigDecimal(selectedCoupon.getPrice());
						double finalPay = shouldPay.subtract(couponPrice).doubleValue();
						surePayMoney = String.valueOf(finalPay);
						// A voucher worth at least the price, such as "50" against "30", gives
						// -20.0. The amount is floored to "0", third-party payment is disabled,
						// and an Alipay or UnionPay choice is cleared along with its highlight,
						// while a coin choice is kept.
						if (finalPay <= 0) {
							surePayMoney = String.valueOf(0);
							disableAlipayAndUnion();
							if (payType == 0 || payType == 1) {
								payType = -1;
								alipayView.setBackgroundResource(ResourceHelper.getDrawable(PayCenterActivity.this,"qxz_pay_center_platform_bg"));
								unionPayView.setBackgroundResource(ResourceHelper.getDrawable(PayCenterActivity.this,"qxz_pay_center_platform_bg"));
							}
						} else {
							enableAlipayAndUnion();
						}
						if (payType == 2) {
							updatePaySelection();
						} else {
							updateConfirmText();
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}
	}

	/**
	 * Runs after a successful payment, and the screen finishes in both outcomes. When the response
	 * has error 1, a dialog naming the new voucher is first posted to the main looper; it is still
	 * started after finish has been called.
	 */
	protected void checkCouponAfterPay() {
		HttpHelp.checkCoupon(new HttpCallback() {
			@Override
			public void onFailure(int errcode, Exception e) {
				// 直接关闭当前界面
				finish();
			}

			@Override
			public void onSuccess(String json, int errcode) {
				final IsCouponBean isCoupon = new Gson().fromJson(json, IsCouponBean.class);
				int error = isCoupon.getError();
				if (error == 1) {
					Handler handler = new Handler(Looper.getMainLooper());
					handler.post(new Runnable() {
						@Override
						public void run() {
							IsCouponBean.DataBean data = isCoupon.getData();
							Intent intent = new Intent(PayCenterActivity.this, ShowCouponActivity.class);
							String name = data.getPrice() + "元" + data.getName();
							intent.putExtra("coupon_name", name);
							startActivity(intent);
						}
					});
				}
				finish();
			}
		});
	}

	@Override
	public void onError(String error) {
		// With only the placeholder entry and no listener, the order is paid at the full price.
		this.progressBar.setVisibility(View.INVISIBLE);
		addNoCouponOption();
	}

	@Override
	public void onLoadError(Exception error) {
		progressBar.setVisibility(View.INVISIBLE);
		addNoCouponOption();
		Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			payCallback.onPayFailed("银联支付失败");
		} else {
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				payCallback.onPaySuccess();
			} else if (str.equalsIgnoreCase("fail")) {
				payCallback.onPayFailed("银联支付失败");
			} else if (str.equalsIgnoreCase("cancel")) {
				payCallback.onPayFailed("银联支付取消");
			} else {
				payCallback.onPayFailed("银联支付失败");
			}
		}
	}
}
