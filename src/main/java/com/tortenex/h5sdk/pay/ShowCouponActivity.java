/*
 * Shows a one-button dialog with the voucher text passed in the coupon_name extra, and closes when
 * the button is tapped.
 */
package com.tortenex.h5sdk.pay;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tortenex.h5sdk.base.BaseActivity;
import com.tortenex.h5sdk.util.ResourceHelper;
import com.tortenex.resources.ResourceIds;

public class ShowCouponActivity extends BaseActivity{

	private String couponName;

	@Override
	public int getLayoutId() {
		return ResourceIds.LayoutIds.qxz_dialog_activity_show_coupon;
	}

	@Override
	public void initViews() {
		Intent intent = getIntent();
		couponName = intent.getStringExtra("coupon_name");
		TextView tipTextView = (TextView) findViewById(ResourceHelper.getId(this,"qxz_coupon_tip"));
		tipTextView.setText(couponName);

		// The button's listener is attached here, which leaves bindListeners empty.
		View sureView = findViewById(ResourceHelper.getId(this,"qxz_coupon_confirm_sure"));
		sureView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void bindListeners() {

	}
}
