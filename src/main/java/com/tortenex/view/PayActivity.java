/*
 * Acts as a transient screen between the caller and PayFacade. It reads the order from its intent
 * extras, starts one payment flow chosen by pay_way_flag, and reports the outcome to the static
 * PayResultListener before finishing. A start_flag of 1 starts a payment; 2 means the activity was
 * launched only to deliver a code and message. Later results arrive through onNewIntent or
 * onActivityResult. Most outcomes pass through finishWithResult, which maps a status to a listener
 * call, so setService must be called before a result arrives.
 */
package com.tortenex.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.tortenex.PayFacade;
import com.tortenex.PayCallback2;
import com.tortenex.PayResultListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 用于中转支付请求的Activity
 */
public class PayActivity extends Activity {

    private PayActivity activity;
    private IWXAPI wxApi;

    private String uid;
    private String channel = "qiguo_android";
    private String money;
    private String payMoney;
    private String goodId;
    private int payWayFlag;
    private String goodName;
    private String goodDescribe;
    private int startFlag;//1: 启动 2：回调

    /**
     * Static, so it is shared across instances and outlives any one activity; it holds one
     * listener at a time, replaced by each setService call.
     */
    private static PayResultListener service;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any content is set, which is why it comes first in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity = this;

        // Only on a fresh start. When the system recreates the activity from saved state, no
        // extras are reread and no payment is restarted, so the fields keep their declared
        // defaults.
        if(savedInstanceState == null) {
            uid = getIntent().getStringExtra("uid");
            channel = getIntent().getStringExtra("channel");
            goodId = getIntent().getStringExtra("good_id");
            money = getIntent().getStringExtra("money");
            payMoney = getIntent().getStringExtra("pay_money");
            // A missing pay_way_flag falls back to 1, which starts the Alipay flow below.
            payWayFlag = getIntent().getIntExtra("pay_way_flag", 1);
            goodName = getIntent().getStringExtra("good_name");
            goodDescribe = getIntent().getStringExtra("good_describe");
            startFlag = getIntent().getIntExtra("start_flag", 1);

            Log.e("PayActivity", "onCreate");

            // Created before dispatch because payWithWechat passes this instance to PayFacade.
            wxApi = WXAPIFactory.createWXAPI(this, null);
            wxApi.registerApp("WECHAT_APP_ID");

            // Unknown pay flags match no case, leaving the activity open with no payment started.
            if(startFlag == 1) {
                switch (payWayFlag) {
                    case 1:
                        payWithAlipay();
                        break;
                    case 2:
                        payWithWechat();
                        break;
                    case 3:
                        payWithUnionpay();
                        break;
                    case 4:
                        payWithPlatformCoin();
                        break;
                    default:
                        break;
                }
            }

            if(startFlag == 2) {
                // A missing code defaults to -1, which finishWithResult reports as a failure.
                int code = getIntent().getIntExtra("code", -1);
                String msg = getIntent().getStringExtra("msg");
                finishWithResult(code, msg);
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("PayActivity", "onNewIntent");

        // Handles a result delivered to the running instance instead of a new one; the same
        // missing-code default of -1 applies.
        int code = intent.getIntExtra("code", -1);
        String msg = intent.getStringExtra("msg");
        finishWithResult(code, msg);
    }

    /**
     * 微信支付
     */
    public void payWithWechat() {

        PayFacade.payWithWeChat(this,
                goodId,
                wxApi,
                uid,
                channel,
                String.valueOf(money),
                String.valueOf(payMoney),
                new PayCallback2() {
                    @Override
                    public void onSuccess() {
                        // Success here only finishes; the listener gets no onSuccess from this
                        // callback.
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        finishWithResult(-1, msg);
                    }

                });
    }

    /**
     * 支付宝付款
     */
    public void payWithAlipay() {
        // Both names are replaced together when either is missing, so a given name is dropped if
        // its description is absent.
        if(goodName == null || goodDescribe == null) {
            goodName = "示例游戏平台币";
            goodDescribe = "平台币";
        }

        PayFacade.payWithAlipay(this,
                goodId,
                uid,
                channel,
                goodName,
                goodDescribe,
                String.valueOf(money),
                String.valueOf(payMoney),
                new PayCallback2() {
                    @Override
                    public void onSuccess() {
                        finishWithResult(1, "");
                    }

                    @Override
                    public void onFailure(String msg) {
                        finishWithResult(-1, msg);
                    }

                });
    }

    /**
     * 银联支付
     */
    private void payWithUnionpay() {

        PayFacade.payWithBank(this,
                goodId,
                uid,
                channel,
                String.valueOf(money),
                String.valueOf(payMoney),
                new PayCallback2() {
                    // Success is not reported here; the bank result comes back through
                    // onActivityResult.
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(String msg) {

                        finishWithResult(-1, msg);
                    }
                });

    }

    /**
     * 平台币支付
     */
    private void payWithPlatformCoin() {
        PayFacade.payWithQuickPay(this,
                goodId,
                uid,
                channel,
                String.valueOf(money),
                String.valueOf(payMoney),
                new PayCallback2() {
                    @Override
                    public void onSuccess() {
                        finishWithResult(1, "");
                    }

                    @Override
                    public void onFailure(String msg) {
                        finishWithResult(-1, msg);
                    }
                });
    }

    /**
     * 处理银联支付返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // No data counts as a failure with an empty message.
        if (data == null) {
            finishWithResult(-1, "");
        } else {
            String str = data.getExtras().getString("pay_result");
            // Matching ignores case, so SUCCESS or Success also count as paid. Any value other
            // than success, fail or cancel is treated as a failure.
            if (str.equalsIgnoreCase("success")) {
                finishWithResult(1, "");
            } else if (str.equalsIgnoreCase("fail")) {
                finishWithResult(-1, "银联支付失败");
            } else if (str.equalsIgnoreCase("cancel")) {
                finishWithResult(0, "银联支付取消");
            }else{
                finishWithResult(-1, "银联支付失败");
            }
        }
    }


    /**
     * 将数据返回并销毁当前Activity
     */
    public void finishWithResult(int status, String msg) {
        // Without a listener the activity still finishes. A status other than 1, 0 or -1, such as
        // 2, calls nothing and only finishes.
        if(service != null) {
            switch (status) {
                case 1:
                    service.onSuccess();
                    break;
                case 0:
                    service.onCancel();
                    break;
                case -1:
                    service.onFailure(msg);
                    break;
            }
        }
        finish();
    }


    /**
     * Replaces the shared listener for all later results; passing null silences them.
     */
    public static void setService(PayResultListener s) {
        service = s;
    }

}
