package com.tortenex.utils;

import com.tortenex.bean.AliPayOrderBean;
import com.tortenex.bean.CoinPayBean;
import com.tortenex.bean.Money2Bean;
import com.tortenex.bean.MoneyBean;
import com.tortenex.bean.MoneyListBean;
import com.tortenex.bean.UnionInfoBean;
import com.tortenex.bean.WechatPayInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 支付API
 */
public interface IApiService {

    /**
     * 支付宝获取订单信息
     */
    @POST("qiguoPay/buy_new_coin_recharge")
    @FormUrlEncoded
    Call<AliPayOrderBean> getAliPayOrder(@FieldMap Map<String, String> para);

    /**
     * 获取真实金额
     */
    @GET("v19mgc/v19_chongindex")
    Call<MoneyBean> getRealMoney(@QueryMap Map<String, String> para);

    /**
     * 获取真实金额
     */
    @GET("t207sdk/customChongIndex")
    Call<Money2Bean> getRealMoney2(@QueryMap Map<String, String> para);

    /**
     * 获取价格列表
     */
    @GET("t207sdk/mailChongIndex")
    Call<MoneyListBean> getMoneyList(@QueryMap Map<String, String> para);

    /**
     * 获取银联支付跟单号
     */
    @GET("qiguoPay/buy_new_coin_recharge")
    Call<UnionInfoBean> getUnionpayTradeNumber(@QueryMap Map<String, String> para);

    /**
     * 获取微信支付信息
     */
    @POST("qiguoPay/buy_new_coin_recharge")
    Call<WechatPayInfo> getWechatPayInfo(@QueryMap Map<String, String> para);

    /**
     * 平台币支付
     */
    @GET("t194sdk/CoinBuyCouponPay")
    Call<CoinPayBean> coinPay(@QueryMap Map<String, String> para);

}
