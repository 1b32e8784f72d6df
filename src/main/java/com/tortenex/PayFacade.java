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

    public static void fetchMoney(Activity activity, String userId, String money, String sign, ApiCallback<MoneyBean> callback) {
        PayApiClient.getInstance(activity).requestRealMoney(userId, money, sign, callback);
    }

    public static void fetchMoneySimple(Activity activity, String userId, String sign, ApiCallback<MoneyBean> callback) {
        PayApiClient.getInstance(activity).requestRealMoney(userId, sign, "", callback);
    }

    public static void fetchMoneyList(Activity activity, String userId, String sign, ApiCallback<MoneyListBean> callback) {
        PayApiClient.getInstance(activity).requestMoneyList(userId, sign, callback);
    }

    public static void payWithAlipay(Activity activity, String goodsId, String goodsName, String money, String userId,
                                     String goodsDetail, String token, String sign, PayCallback2 callback) {
        AliPayManager.INSTANCE.payWithAlipay(activity, goodsId, goodsName, money, userId, goodsDetail, token, sign, callback);
    }

    public static void payWithBank(Activity activity, String userId, String token, String money, String sign, String payType, PayCallback2 callback) {
        UnionPayHelper.startUnionPay(activity, userId, token, money, sign, payType, callback);
    }

    public static void payWithWeChat(Activity activity, String appId, IWXAPI iwxapi, String token, String userId, String money,
                                     String sign, PayCallback2 callback) {
        WechatPayHelper.payWithWechat(activity, appId, iwxapi, token, userId, money, sign, callback);
    }

    public static void payWithQuickPay(Activity activity, String userId, String domainPrice,
                                       String orderMoney, String sign, String gamePrice, PayCallback2 callback) {
        CoinPayHelper.payWithCoins(activity, userId, domainPrice, orderMoney, sign, gamePrice, callback);
    }

}
