/*
 * A screen where the user types a redemption code, which is sent to the server together with the
 * current user's uid, and the outcome is shown as a toast. initData binds the views, fills in the
 * usage tip and wires the submit button. The click handler validates the code and calls
 * NetService.exchangeCoupon. Its callback distinguishes a redeemed code, a response that came back
 * but did not redeem, and a failed request.
 */
package com.tortenex.gamecenter.view.coupon;

import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.ExVoucherBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.util.UmengAnalytics;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;

public class CouponExchangeActivity extends CommonToolbarActivity {

    /**
     * Self-reference set in initDialogs. The click handler and callbacks use it as the Context for
     * toasts and analytics.
     */
    private CouponExchangeActivity activity;

    @Bind(R.id.tips)
    TextView tips;
    @Bind(R.id.coupon_code_et)
    EditText couponCodeEt;
    @Bind(R.id.coupon_code_btn)
    TextView couponCodeBtn;

    @Override
    protected void initDialogs() {
        activity = this;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        // Html.fromHtml renders the font tag, so only the leading label is drawn in red and the
        // rest of the tip keeps the default text colour.
        tips.setText(Html.fromHtml("<font color='#f44336'>使用步骤：</font>输入兑换码，领取成功，游戏悬浮窗使用！"));

        couponCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click event is recorded before validation, so empty submissions are counted
                // too.
                UmengAnalytics.onEvent(activity, "APP_CLICK_EVENT_COUPON_EXCHANGE");

                String code = couponCodeEt.getText().toString();
                // Only an exactly empty string is rejected here. A code made only of spaces is
                // sent to the server unchanged.
                if (code.equals("")) {
                    ToastUtil.show(activity, "兑换码不可为空");
                } else {

                    NetService.getInstance(activity).exchangeCoupon(App.getUserEntity().getUid(), code, new ResponseCallBack<ExVoucherBean>() {
                        @Override
                        public boolean isAlive() {
                            // Reports the inherited alive flag, which tells the network layer
                            // whether this screen can still receive the result.
                            return alive;
                        }

                        @Override
                        public void onSuccess(int code, ExVoucherBean data) {

                            // A successful response can still mean the code was not redeemed.
                            // isExchange chooses between the fixed success text and getMessage().
                            if (data.isExchange())
                                ToastUtil.show(activity, "兑换成功");
                            else ToastUtil.show(activity, getMessage());
                        }

                        @Override
                        public void onFailure(int i, String s, Throwable throwable) {
                            // The failure message from the network layer is shown verbatim.
                            ToastUtil.show(activity, s);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_exchange;
    }
}
