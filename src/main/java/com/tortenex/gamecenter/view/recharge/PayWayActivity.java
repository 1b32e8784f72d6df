/*
 * Lets the user pick a payment method and starts a payment for the amounts passed in the intent.
 * initData reads money and pay money and finds the radio group and the pay button. The button
 * refuses a zero pay amount and otherwise calls startPayment, which maps the checked radio button
 * to a numeric method and hands everything to PayLauncher. Payment outcomes are broadcast on the
 * default EventBus as a PaySucEvent with status 1, -1 or 0.
 */
package com.tortenex.gamecenter.view.recharge;

import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tortenex.PayCallback;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.event.PaySucEvent;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.util.UmengAnalytics;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.payentry.PayLauncher;
import com.tortenex.userinfolibrary.net.ChannelUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付方式选择
 */
public class PayWayActivity extends CommonToolbarActivity {

    /**
     * Self-reference read by the click listener and the cancel callback for analytics and toasts.
     */
    private PayWayActivity activity;
    private IWXAPI wxApi;

    private RadioGroup payWayGroup;
    private RadioButton alipayButton, wechatPayButton, unionPayButton;
    private TextView payButton;
    private float payMoney, money;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_way;
    }

    @Override
    protected void initDialogs() {
        activity = this;
        // Creates the WeChat API instance for this activity and registers it with the SDK.
        wxApi = WXAPIFactory.createWXAPI(PayWayActivity.this, null);
        wxApi.registerApp("");
    }

    @Override
    protected void initData() {
        // Both amounts default to 0 when the extra is missing, and a pay amount of 0 blocks
        // payment in the click handler below.
        money = getIntent().getFloatExtra("money_extra", 0);
        payMoney = getIntent().getFloatExtra("pay_money_extra", 0);

        payWayGroup = (RadioGroup) findViewById(R.id.pay_way_layout);
        alipayButton = (RadioButton) findViewById(R.id.alipay_btn);
        wechatPayButton = (RadioButton) findViewById(R.id.wechatpay_btn);
        unionPayButton = (RadioButton) findViewById(R.id.union_pay_btn);
        payButton = (TextView) findViewById(R.id.pay_btn);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAnalytics.onEvent(activity, "APP_CLICK_EVENT_PAY_NEXT");

                if (payMoney == 0) {
                    ToastUtil.show(activity, "");
                } else {
                    startPayment();
                }
            }
        });

    }

    public void startPayment() {
        // Defaults to 1, the same code as the alipay button, so a missing check or an unlisted id
        // still launches with that method.
        int payWay = 1;
        switch (payWayGroup.getCheckedRadioButtonId()) {
            case R.id.alipay_btn:
                payWay = 1;
                break;
            case R.id.wechatpay_btn:
                payWay = 2;
                break;
            case R.id.union_pay_btn:
                payWay = 3;
                break;
            default:
                break;
        }

        // money and payMoney are passed as decimal strings from String.valueOf; for example, 12.5f
        // becomes "12.5".
        PayLauncher.launchPayActivity(this, App.getUserEntity().getUid(),
                ChannelUtil.getChannel(this),
                "", String.valueOf(money), String.valueOf(payMoney), "",
                "", payWay, new PayCallback() {

                    @Override
                    public void onSuccess() {
                        // new Handler() binds to the looper of the thread running onSuccess. After
                        // 500 ms it broadcasts status 1 and closes this screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new PaySucEvent(1, ""));
                                finish();
                            }
                        }, 500);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Failure keeps the screen open and passes the error text along with
                        // status -1.
                        EventBus.getDefault().post(new PaySucEvent(-1, errorMsg));
                    }

                    @Override
                    public void onCancel() {
                        // Cancel also leaves the screen open; status 0 is broadcast before the
                        // cancel analytics event is logged.
                        EventBus.getDefault().post(new PaySucEvent(0, ""));
                        UmengAnalytics.onEvent(activity, "APP_CLICK_EVENT_PAY_CANCEL");
                    }
                });

    }

}
