package com.tortenex.userinfolibrary.net;

import android.content.Context;

import com.tortenex.gamecenter.bean.ResponseData;
import com.tortenex.userinfolibrary.entity.CodeEntity;
import com.tortenex.userinfolibrary.entity.CoinEntity;
import com.tortenex.userinfolibrary.entity.KResponse;
import com.tortenex.userinfolibrary.entity.LoginEntity;
import com.tortenex.userinfolibrary.entity.UserEntity;
import com.tortenex.userinfolibrary.entity.UserInfoBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Client of the account server. It owns the OkHttpClient and Retrofit that NetService shares. Every
 * request returns a KCall; the reply {"code":0,"msg":"...","data":...} reaches the KResponse on
 * the main thread: code 0 as onSuccess(data), other codes as onFailure(msg), a network error or an
 * unreadable reply as onError(t). A cancelled request reports nothing.
 */
public class RemoteService {
    private static RemoteService instance;
    private final OkHttpClient okHttpClient;
    private final Retrofit retrofit;
    private final UserApi userApi;

    /**
     * Account-server paths, all relative to http://api.example/. Form fields unless marked query.
     */
    interface UserApi {
        /* user/login: account, pwd (absent for SMS login), sms (absent for password login), sta ("1" SMS login), type; data LoginEntity */
        @FormUrlEncoded
        @POST("user/login")
        Call<ResponseData<LoginEntity>> login(@Field("account") String account, @Field("pwd") String pwd,
                                              @Field("sms") String sms, @Field("sta") String sta, @Field("type") String type);

        /* user/register: same fields as user/login; data LoginEntity of the new user */
        @FormUrlEncoded
        @POST("user/register")
        Call<ResponseData<LoginEntity>> register(@Field("account") String account, @Field("pwd") String pwd,
                                                 @Field("sms") String sms, @Field("sta") String sta, @Field("type") String type);

        /* user/sms: phone, type (login | bind | unbind | reset); sends a code, data CodeEntity */
        @FormUrlEncoded
        @POST("user/sms")
        Call<ResponseData<CodeEntity>> sms(@Field("phone") String phone, @Field("type") String type);

        /* user/bindphone: uid, phone, code, channel; data the updated UserEntity */
        @FormUrlEncoded
        @POST("user/bindphone")
        Call<ResponseData<UserEntity>> bindPhone(@Field("uid") String uid, @Field("phone") String phone,
                                                 @Field("code") String code, @Field("channel") String channel);

        /* user/unbindphone: uid, phone, code; data [] */
        @FormUrlEncoded
        @POST("user/unbindphone")
        Call<ResponseData<ArrayList<Object>>> unbindPhone(@Field("uid") String uid, @Field("phone") String phone,
                                                          @Field("code") String code);

        /* user/modifyaccount: uid, account, pwd, repwd; data [] */
        @FormUrlEncoded
        @POST("user/modifyaccount")
        Call<ResponseData<ArrayList<Object>>> modifyAccount(@Field("uid") String uid, @Field("account") String account,
                                                            @Field("pwd") String pwd, @Field("repwd") String repwd);

        /* user/modifypwd: uid, oldpwd, newpwd; data a message string */
        @FormUrlEncoded
        @POST("user/modifypwd")
        Call<ResponseData<String>> modifyPwd(@Field("uid") String uid, @Field("oldpwd") String oldPwd,
                                             @Field("newpwd") String newPwd);

        /* user/resetpwd: uid, code (sent by user/sms type reset), newpwd; data a message string */
        @FormUrlEncoded
        @POST("user/resetpwd")
        Call<ResponseData<String>> resetPwd(@Field("uid") String uid, @Field("code") String code,
                                            @Field("newpwd") String newPwd);

        /* user/update: uid, username, usernick, gender (1 male, 2 female); data a message string */
        @FormUrlEncoded
        @POST("user/update")
        Call<ResponseData<String>> updateUserInfo(@Field("uid") String uid, @Field("username") String username,
                                                  @Field("usernick") String usernick, @Field("gender") int gender);

        /* user/info?uid=; data UserInfoBean */
        @GET("user/info")
        Call<ResponseData<UserInfoBean>> getUserInfo(@Query("uid") String uid);

        /* user/avatar: multipart uid, avatar (image file); data true */
        @Multipart
        @POST("user/avatar")
        Call<ResponseData<Boolean>> uploadAvatar(@Part("uid") RequestBody uid, @Part MultipartBody.Part avatar);

        /* user/coin?uid=; data CoinEntity */
        @GET("user/coin")
        Call<ResponseData<CoinEntity>> getUserCoin(@Query("uid") String uid);
    }

    public static RemoteService getInstance(Context context) {
        if (instance == null) {
            synchronized (RemoteService.class) {
                if (instance == null) {
                    instance = new RemoteService(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private RemoteService(Context context) {
        // Every request, the absolute IGameService URLs included, passes ServerHost.resolve.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        return chain.proceed(request.newBuilder()
                                .url(ServerHost.resolve(request.url().toString())).build());
                    }
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        userApi = retrofit.create(UserApi.class);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Password login passes pwd and a null sms, SMS login a null pwd and the code; null fields are
     * left out of the form.
     */
    public KCall login(KResponse<LoginEntity> response, String account, String pwd, String sms, String sta, String type) {
        return enqueue(userApi.login(account, pwd, sms, sta, type), response);
    }

    public KCall register(KResponse<LoginEntity> response, String account, String pwd, String sms, String sta, String type) {
        return enqueue(userApi.register(account, pwd, sms, sta, type), response);
    }

    /* 登录或验证手机号的验证码 */
    public KCall getSmsCode(KResponse<CodeEntity> response, String phone) {
        return enqueue(userApi.sms(phone, "login"), response);
    }

    /* 绑定手机的验证码 */
    public KCall sendBindSms(KResponse<CodeEntity> response, String phone) {
        return enqueue(userApi.sms(phone, "bind"), response);
    }

    /* 解绑手机的验证码 */
    public KCall sendSmsCode(KResponse<CodeEntity> response, String phone) {
        return enqueue(userApi.sms(phone, "unbind"), response);
    }

    /* 找回密码的验证码 */
    public KCall sendCode(KResponse<CodeEntity> response, String phone) {
        return enqueue(userApi.sms(phone, "reset"), response);
    }

    public KCall bindPhone(KResponse<UserEntity> response, String uid, String phone, String code, String channel) {
        return enqueue(userApi.bindPhone(uid, phone, code, channel), response);
    }

    public KCall unbindPhone(KResponse<ArrayList<Object>> response, String uid, String phone, String code) {
        return enqueue(userApi.unbindPhone(uid, phone, code), response);
    }

    public KCall modifyAccount(KResponse<ArrayList<Object>> response, String uid, String account, String pwd, String repwd) {
        return enqueue(userApi.modifyAccount(uid, account, pwd, repwd), response);
    }

    public KCall modifyPwd(KResponse<String> response, String uid, String oldPwd, String newPwd) {
        return enqueue(userApi.modifyPwd(uid, oldPwd, newPwd), response);
    }

    public KCall resetPwdByCode(KResponse<String> response, String uid, String code, String newPwd) {
        return enqueue(userApi.resetPwd(uid, code, newPwd), response);
    }

    public KCall updateUserInfo(KResponse<String> response, String uid, String username, String usernick, int gender) {
        return enqueue(userApi.updateUserInfo(uid, username, usernick, gender), response);
    }

    public KCall getUserInfo(KResponse<UserInfoBean> response, String uid) {
        return enqueue(userApi.getUserInfo(uid), response);
    }

    /**
     * Sends the image file at imagePath as the multipart part "avatar".
     */
    public KCall uploadAvatar(KResponse<Boolean> response, String uid, String imagePath) {
        File file = new File(imagePath);
        MultipartBody.Part avatar = MultipartBody.Part.createFormData("avatar", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        return enqueue(userApi.uploadAvatar(RequestBody.create(MediaType.parse("text/plain"), uid), avatar), response);
    }

    public KCall getUserCoin(KResponse<CoinEntity> response, String uid) {
        return enqueue(userApi.getUserCoin(uid), response);
    }

    private <T> KCall enqueue(Call<ResponseData<T>> call, final KResponse<T> response) {
        call.enqueue(new Callback<ResponseData<T>>() {
            @Override
            public void onResponse(Call<ResponseData<T>> call, Response<ResponseData<T>> res) {
                ResponseData<T> body = res.body();
                // A non-2xx status leaves the body null.
                if (body == null) {
                    response.onError(new HttpException(res));
                } else if (body.getCode() == 0) {
                    response.onSuccess(body.getData());
                } else {
                    response.onFailure(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ResponseData<T>> call, Throwable t) {
                // Retrofit reports a cancelled call here; the caller asked for silence.
                if (!call.isCanceled()) {
                    response.onError(t);
                }
            }
        });
        return new KCall(call);
    }
}
