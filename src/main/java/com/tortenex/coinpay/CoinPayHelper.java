/*
 * Asks the payment server, through PayApiClient, to settle a purchase with coins and reports the
 * outcome to a PayCallback2. An indeterminate progress dialog covers the request and is dismissed
 * first on each outcome. Only a response body whose error field equals "1" counts as success; any
 * other body, a missing body or a network failure goes to onFailure.
 */
package com.tortenex.coinpay;

import android.app.Activity;
import android.app.ProgressDialog;

import com.tortenex.ApiCallback;
import com.tortenex.bean.CoinPayBean;
import com.tortenex.PayCallback2;
import com.tortenex.utils.PayApiClient;

import retrofit2.Call;
import retrofit2.Response;

public class CoinPayHelper {

    public static void payWithCoins(Activity activity, String goodId, final String uid, String channel, String money, String payMoney,
        final PayCallback2 callback) {
        final ProgressDialog progressDialog = ProgressDialog.show(activity, "", "正在努力的获取交易流水号中,请稍候...", true);
        PayApiClient.getInstance(activity).requestCoinPay(goodId, uid, channel, money, payMoney, new ApiCallback<CoinPayBean>() {
            @Override
            public void onSuccess(Call<CoinPayBean> call, Response<CoinPayBean> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CoinPayBean bean = response.body();
                // The error field is compared as a string, so "1" succeeds while values such as
                // "0" or "01" fail.
                if ((bean != null) && (bean.getError().equals("1"))) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(bean != null ? bean.getMsg() : "服务器连接失败");
                }
            }

            @Override
            public void onFailure(Call<CoinPayBean> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                callback.onFailure("服务器连接失败");
            }
        });
    }
}
