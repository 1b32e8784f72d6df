/*
 * Static entry points that forward each payment request unchanged to a channel-specific helper:
 * amount queries go to PayApiClient, while Alipay, UnionPay, WeChat and coin payments go to their
 * own helpers along with the PayCallback2 that receives the outcome. No state is kept here, and
 * every method is a single delegating call, so results arrive only through the callback the caller
 * passes in.
 */
package com.tortenex;

import android.app.Activity;

import com.tortenex.bean.MoneyBean;
import com.tortenex.bean.MoneyListBean;
import com.tortenex.coinpay.CoinPayHelper;
import com.tortenex.pay.AliPayManager;
import com.tortenex.unionpay.UnionPayHelper;
import com.tortenex.utils.PayApiClient;
import com.tortenex.wechatpay.WechatPayHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 支付Facade
 */
public class PayFacade {

    public static void fetchMoney(Activity activity, String userId, String channel, String money, ApiCallback<MoneyBean> callback) {
        PayApiClient.getInstance(activity).requestRealMoney(userId, channel, money, callback);
    }

    /**
     * Same request as fetchMoney but with an empty money argument, for callers that have no amount
     * to send.
     */
    public static void fetchMoneySimple(Activity activity, String userId, String channel, ApiCallback<MoneyBean> callback) {
        PayApiClient.getInstance(activity).requestRealMoney(userId, channel, "", callback);
    }

    public static void fetchMoneyList(Activity activity, String userId, String channel, ApiCallback<MoneyListBean> callback) {
        PayApiClient.getInstance(activity).requestMoneyList(userId, channel, callback);
    }

    public static void payWithAlipay(Activity activity, String goodId, String uid, String channel, String goodName,
                                     String goodDescribe, String money, String payMoney, PayCallback2 callback) {
        AliPayManager.INSTANCE.payWithAlipay(activity, goodId, uid, channel, goodName, goodDescribe, money, payMoney, callback);
    }

    public static void payWithBank(Activity activity, String goodId, String uid, String channel, String money, String payMoney, PayCallback2 callback) {
        UnionPayHelper.startUnionPay(activity, goodId, uid, channel, money, payMoney, callback);
    }

    /**
     * Unlike the other pay methods, this one takes the WeChat API instance from the caller and
     * passes it through to WechatPayHelper.
     */
    public static void payWithWeChat(Activity activity, String goodId, IWXAPI wxApi, String uid, String channel, String money,
                                     String payMoney, PayCallback2 callback) {
        WechatPayHelper.payWithWechat(activity, goodId, wxApi, uid, channel, money, payMoney, callback);
    }

    public static void payWithQuickPay(Activity activity, String goodId, String uid,
                                       String channel, String money, String payMoney, PayCallback2 callback) {
        CoinPayHelper.payWithCoins(activity, goodId, uid, channel, money, payMoney, callback);
    }

}
