/*
 * Runs an Alipay payment in two stages: it shows a progress dialog while PayApiClient fetches
 * order info, then hands the URL-decoded order string to the Alipay SDK PayTask on a new thread.
 * The SDK result status is mapped to PayCallback2: success for "9000", a pending-confirmation
 * failure for "8000" and a generic failure otherwise, each posted to the activity's UI thread. The
 * enum's single instance holds the dialog in a field that both request callbacks read.
 */
package com.tortenex.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tortenex.ApiCallback;
import com.tortenex.PayCallback2;
import com.tortenex.bean.AliPayOrderBean;
import com.tortenex.utils.PayApiClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 支付宝支付管理
 */
public enum AliPayManager {

    INSTANCE;

    //创建的是不可以取消的对话框
    private ProgressDialog progressDialog = null;

    public void payWithAlipay(final Activity activity, String goodId, String uid, String channel,
                              String goodName, String goodDescribe, String money, String payMoney, final PayCallback2 callback) {
        progressDialog = ProgressDialog.show(activity, "", "正在努力的获取交易流水号中,请稍候...", true);
        // payMoney, not money, is the amount sent with the order request.
        PayApiClient.getInstance(activity).requestAliPayOrder(uid, channel, payMoney, "alipay", new ApiCallback<AliPayOrderBean>() {
            @Override
            public void onSuccess(Call<AliPayOrderBean> call, Response<AliPayOrderBean> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                final AliPayOrderBean bean = response.body();
                // An error code of 1 takes the payment branch; any other value passes the server's
                // message straight to the callback.
                if (bean.getError() == 1) {
                    // PayTask.pay blocks until the user leaves the Alipay flow, so it runs on a
                    // separate thread rather than the one delivering this response.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(activity);
                            String orderInfo = "";
                            try {
                                // The order info arrives URL-encoded and is decoded before PayTask
                                // gets it.
                                orderInfo = URLDecoder.decode(bean.getData().getOrder_info(), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                // This failure is reported from the worker thread, not through
                                // runOnUiThread like the outcomes below.
                                callback.onFailure("服务器异常");
                                return;
                            }
                            String result = alipay.pay(orderInfo);
                            PayResult payResult = new PayResult(result);
                            String resultStatus = payResult.resultStatus;
                            if (TextUtils.equals(resultStatus, "9000")) {
                                // Results are switched back to the UI thread because the SDK call
                                // finished on the worker thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess();
                                    }
                                });
                            } else {
                                // 判断resultStatus 为非"9000"则代表可能支付失败
                                // "8000"代表等待支付结果确认
                                if (TextUtils.equals(resultStatus, "8000")) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onFailure("等待支付结果确认");
                                        }
                                    });
                                } else {
                                    // 其他值判断为支付失败
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onFailure("支付失败");
                                        }
                                    });
                                }
                            }
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    callback.onFailure(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<AliPayOrderBean> call, Throwable t) {
                // The dialog is dismissed on network failure too, so it closes whether the order
                // request succeeds or fails.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                callback.onFailure("服务器连接失败");
            }
        });


    }

}
