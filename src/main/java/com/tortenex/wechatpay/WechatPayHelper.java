/*
 * Gets WeChat Pay order data from the payment server, builds a PayReq from it and sends it through
 * the given IWXAPI. A progress dialog covers the request and is dismissed first on each outcome.
 * An error value of 1 leads to the payment request; any other value shows the server's message as
 * a toast and passes it to onFailure, and a network failure passes a fixed connection-failed text.
 */
package com.tortenex.wechatpay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.tortenex.ApiCallback;
import com.tortenex.bean.WechatPayInfo;
import com.tortenex.PayCallback2;
import com.tortenex.utils.PayApiClient;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import retrofit2.Call;
import retrofit2.Response;

public class WechatPayHelper {
    public static void payWithWechat(Activity activity, String goodId, final IWXAPI wxApi, String uid, String channel, String money,
        String payMoney, final PayCallback2 callback) {
        final ProgressDialog progressDialog = ProgressDialog.show(activity, "", "正在努力的获取交易流水号中,请稍候...", true);
        PayApiClient.getInstance(activity).requestWechatPayInfo(goodId, uid, channel, money, payMoney,
            new ApiCallback<WechatPayInfo>() {
                @Override
                public void onSuccess(Call<WechatPayInfo> call, Response<WechatPayInfo> response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    WechatPayInfo wechatPayInfo = response.body();
                    if (wechatPayInfo.getError() == 1) {
                        PayReq request = new PayReq();
                        request.appId = "YOUR_WECHAT_APP_ID";
                        // partnerid and timestamp go through String.valueOf because PayReq fields
                        // are strings; the other order_info values are copied as they are.
                        request.partnerId = String.valueOf(wechatPayInfo.getData().getOrder_info().getPartnerid());
                        request.prepayId = wechatPayInfo.getData().getOrder_info().getPrepayid();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = wechatPayInfo.getData().getOrder_info().getNoncestr();
                        request.timeStamp = String.valueOf(wechatPayInfo.getData().getOrder_info().getTimestamp());
                        request.sign = wechatPayInfo.getData().getOrder_info().getSign();

                        wxApi.sendReq(request);
                        // onSuccess follows sendReq at once and sendReq's boolean result is not
                        // read, so success here means the request was handed to WeChat, not that
                        // the payment went through.
                        callback.onSuccess();
                    } else {
                        Toast.makeText(activity, wechatPayInfo.getMsg(), Toast.LENGTH_SHORT).show();
                        callback.onFailure(wechatPayInfo.getMsg());
                    }
                }

                @Override
                public void onFailure(Call<WechatPayInfo> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    callback.onFailure("服务器连接失败");
                }
            });
    }
}
