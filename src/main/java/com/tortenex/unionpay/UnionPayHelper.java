/*
 * Gets a UnionPay order from the payment server and hands it to the UnionPay SDK's startPayByJAR,
 * with a progress dialog shown during the request. A server error or a network failure goes to the
 * callback's onFailure, but when the order is handed off this code calls no callback. The response
 * handlers use the activity, callback and dialog captured from their own call, not the static
 * fields.
 */
package com.tortenex.unionpay;

import android.app.Activity;
import android.app.ProgressDialog;

import com.tortenex.ApiCallback;
import com.tortenex.bean.UnionInfoBean;
import com.tortenex.PayCallback2;
import com.tortenex.utils.PayApiClient;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Call state is held in static fields. A second call overwrites the good id, activity,
 * callback and dialog of the first.
 */
public class UnionPayHelper {
    private static ProgressDialog progressDialog = null;
    private static PayCallback2 callback = null;
    private static String goodId;
    private static Activity activity = null;

    public static void startUnionPay(Activity activity, String goodId, String uid, String channel, String money, String payMoney,
        final PayCallback2 callback) {
        UnionPayHelper.goodId = goodId;
        UnionPayHelper.activity = activity;
        UnionPayHelper.callback = callback;
        final ProgressDialog dialog = ProgressDialog.show(activity, "", "正在努力的获取交易流水号中,请稍候...", true);
        // The static field records which call is the latest, so release can tell whether a
        // response belongs to it.
        progressDialog = dialog;
        PayApiClient.getInstance(activity).requestUnionpayTradeNumber(uid, money, payMoney, channel,
            new ApiCallback<UnionInfoBean>() {
                @Override
                public void onSuccess(Call<UnionInfoBean> call, Response<UnionInfoBean> response) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    release(dialog);
                    UnionInfoBean bean = response.body();
                    // An error value of 1 is the only one that proceeds to payment, using the
                    // order_info from the response data.
                    if (bean.getError() == 1) {
                        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, bean.getData().getOrder_info(), "00");
                    } else {
                        callback.onFailure(bean.getMsg());
                    }
                }

                @Override
                public void onFailure(Call<UnionInfoBean> call, Throwable t) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    release(dialog);
                    callback.onFailure("服务器连接失败");
                }
            });
    }

    /**
     * Clears the static state only if it still belongs to this dialog: if call A sets dA and call
     * B then sets dB, A's late response sees dB and leaves B's state alone; goodId is never
     * cleared here.
     */
    private static void release(ProgressDialog dialog) {
        if (progressDialog == dialog) {
            progressDialog = null;
            callback = null;
            activity = null;
        }
    }
}
