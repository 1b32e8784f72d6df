/*
 * Sends the payment requests of IApiService through one shared Retrofit instance and hands each
 * outcome to an ApiCallback. Every request method builds an ArrayMap of order fields, passes it
 * through RequestSigner.sign and enqueues the matching IApiService call with the signed map.
 * Transport and parse errors go straight to the callback's onFailure. Answers from the server pass
 * through deliver, which chooses onFailure or onSuccess. Callers reach the client only through
 * getInstance, because the constructor is private and builds the service once.
 */
package com.tortenex.utils;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.tortenex.ApiCallback;
import com.tortenex.bean.AliPayOrderBean;
import com.tortenex.bean.CoinPayBean;
import com.tortenex.bean.MoneyBean;
import com.tortenex.bean.MoneyListBean;
import com.tortenex.bean.UnionInfoBean;
import com.tortenex.bean.WechatPayInfo;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.tortenex.userinfolibrary.net.ServerHost;

/**
 * 用于网络请求的类
 */

public class PayApiClient {
    private final Context context;
    /**
     * Lazily created singleton shared by every caller of getInstance.
     */
    private static PayApiClient instance;
    private final IApiService apiService;

    /**
     * Returns the one shared client and creates it on the first call. The second null check inside
     * the lock stops two threads that both passed the first check from building two clients. Later
     * calls ignore their context argument.
     */
    public static PayApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (PayApiClient.class) {
                if (instance == null) {
                    // Keeps the application context rather than the caller's, since the singleton
                    // outlives any single activity.
                    instance = new PayApiClient(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private PayApiClient(Context context) {
        this.context = context;

        //初始化retrofit;
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerHost.resolve("http://api.example/")).addConverterFactory(
                new Converter.Factory() {
                    // Claims only String return types and reads the whole body as text. Returning
                    // null for any other type lets Retrofit try the next factory, Gson. This
                    // factory is added first because Retrofit asks factories in order, and Gson
                    // would otherwise claim String too.
                    @Override
                    public Converter<ResponseBody, String> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        if (type == String.class) {
                            return new Converter<ResponseBody, String>() {
                                @Override
                                public String convert(ResponseBody value) throws IOException {
                                    try {
                                        return value.string();
                                    } finally {
                                        // Closes the body even when reading it throws, so the
                                        // connection is released.
                                        value.close();
                                    }
                                }
                            };
                        } else
                            return null;
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .validateEagerly(true)
                .build();

        // Because of validateEagerly above, this call checks every IApiService method at once, so
        // a malformed annotation fails here rather than on first use.
        apiService = retrofit.create(IApiService.class);
    }

    /**
     * @param uid     用户uid
     * @param channel 渠道
     * @param money   订单金额
     * @param type    支付方式
     * @param submit  回调
     */
    public void requestAliPayOrder(String uid, String channel, String money, String type, final ApiCallback<AliPayOrderBean> submit) {
        // The keys are the parameter names the server expects; the channel is sent under tune.
        ArrayMap<String, String> map = new ArrayMap<>();

        map.put("uid", uid);
        map.put("tune", channel);
        map.put("money", money);
        map.put("paytype", type);

        // 签名
        Map<String, String> param = RequestSigner.sign(map);

        // The signed map, not the raw one, is sent as form fields. enqueue runs the call off the
        // calling thread, and on Android Retrofit delivers both callbacks on the main thread.
        apiService.getAliPayOrder(param).enqueue(new Callback<AliPayOrderBean>() {
            @Override
            public void onResponse(Call<AliPayOrderBean> call, Response<AliPayOrderBean> response) {
                deliver(submit, call, response);
            }

            @Override
            public void onFailure(Call<AliPayOrderBean> call, Throwable t) {
                // Reached for network errors or a body Gson cannot parse, before any status is
                // judged.
                submit.onFailure(call, t);
            }
        });
    }

    /**
     * @param uid     用户uid
     * @param channel 渠道
     * @param money   订单金额
     * @param submit  回调
     */
    public void requestRealMoney(String uid, String channel, String money, final ApiCallback<MoneyBean> submit) {
        // Same fields as requestAliPayOrder without paytype, sent as query parameters of a GET.
        ArrayMap<String, String> map = new ArrayMap<>();

        map.put("uid", uid);
        map.put("tune", channel);
        map.put("money", money);

        // 签名
        Map<String, String> param = RequestSigner.sign(map);

        apiService.getRealMoney(param).enqueue(new Callback<MoneyBean>() {
            @Override
            public void onResponse(Call<MoneyBean> call, Response<MoneyBean> response) {
                deliver(submit, call, response);
            }

            @Override
            public void onFailure(Call<MoneyBean> call, Throwable t) {
                submit.onFailure(call, t);
            }
        });
    }

    /**
     * 获取价格列表
     */
    public void requestMoneyList(String uid, String channel, final ApiCallback<MoneyListBean> submit){
        ArrayMap<String, String> map = new ArrayMap<>();

        map.put("uid", uid);
        map.put("tune", channel);
        // The money key is sent with no amount, since this request takes none.
        map.put("money", "");

        // 签名
        Map<String, String> param = RequestSigner.sign(map);

        apiService.getMoneyList(param).enqueue(new Callback<MoneyListBean>() {
            @Override
            public void onResponse(Call<MoneyListBean> call, Response<MoneyListBean> response) {
                deliver(submit, call, response);
            }

            @Override
            public void onFailure(Call<MoneyListBean> call, Throwable t) {
                submit.onFailure(call, t);
            }
        });
    }

    /**
     * 获取银联支付跟单号
     *
     * @param uid
     * @param payMoney
     * @param channel
     */
    public void requestUnionpayTradeNumber(String uid, String money, String payMoney, String channel, final ApiCallback<UnionInfoBean> apiCallback) {
        // The server gets payMoney under the money key, and paytype is fixed to unionpay.
        ArrayMap<String, String> map = new ArrayMap<>();

        map.put("uid", uid);
        map.put("tune", channel);
        map.put("money", payMoney);
        map.put("paytype", "unionpay");

        //签名
        Map<String, String> param = RequestSigner.sign(map);

        // Uses GET on the same path that getAliPayOrder posts to, with the signed map as query
        // parameters.
        apiService.getUnionpayTradeNumber(param).enqueue(new Callback<UnionInfoBean>() {
            @Override
            public void onResponse(Call<UnionInfoBean> call, Response<UnionInfoBean> response) {
                deliver(apiCallback, call, response);
            }

            @Override
            public void onFailure(Call<UnionInfoBean> call, Throwable t) {
                apiCallback.onFailure(call, t);
            }
        });


    }


    /**
     * 获取微信支付订单信息
     *
     * @param goodId
     * @param money
     * @param channel
     */
    public void requestWechatPayInfo(String goodId, String uid, String channel, String money, String payMoney, final ApiCallback<WechatPayInfo> apiCallback) {
        // Only uid, channel and money are sent; paytype is fixed to wxpay.
        ArrayMap<String, String> map = new ArrayMap<>();

        map.put("uid", uid);
        map.put("tune", channel);
        map.put("money", money);
        map.put("paytype", "wxpay");

        //签名
        Map<String, String> param = RequestSigner.sign(map);


        // getWechatPayInfo is a POST whose signed parameters travel in the query string, not in a
        // form body.
        apiService.getWechatPayInfo(param).enqueue(new Callback<WechatPayInfo>() {
            @Override
            public void onResponse(Call<WechatPayInfo> call, Response<WechatPayInfo> response) {
                deliver(apiCallback, call, response);
            }

            @Override
            public void onFailure(Call<WechatPayInfo> call, Throwable t) {
                apiCallback.onFailure(call, t);
            }
        });


    }

    /**
     * 平台币支付
     * @param goodId
     * @param uid
     * @param channel
     * @param money
     * @param paymoney
     * @param callback
     */
    public void requestCoinPay(String goodId, String uid, String channel, String money, String paymoney, final ApiCallback<CoinPayBean> callback) {
        // Unlike the other requests, this one sends the good id and both amounts, with paytype
        // fixed to coinpay.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("good_id", goodId);
        arrayMap.put("uid", uid);
        arrayMap.put("tune", channel);
        arrayMap.put("money", money);
        arrayMap.put("paymoney", paymoney);
        arrayMap.put("paytype", "coinpay");

        //签名
        Map<String, String> param = RequestSigner.sign(arrayMap);
        //网络请求
        apiService.coinPay(param).enqueue(new Callback<CoinPayBean>() {
            @Override
            public void onResponse(Call<CoinPayBean> call, Response<CoinPayBean> response) {
                deliver(callback, call, response);
            }

            @Override
            public void onFailure(Call<CoinPayBean> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * An answer without a body (a non-2xx status) goes to onFailure, as ResponseCallBack and
     * RemoteService treat it; any other answer goes to onSuccess.
     */
    private static <T> void deliver(ApiCallback<T> callback, Call<T> call, Response<T> response) {
        // HttpException keeps the response, so the callback can read its status code. Example: a
        // 500 reply reaches onFailure with an HttpException whose code is 500. A 204 reply also
        // has a null body, so it lands in onFailure even though its status is 2xx.
        if (response.body() == null) {
            callback.onFailure(call, new HttpException(response));
        } else {
            callback.onSuccess(call, response);
        }
    }
}
