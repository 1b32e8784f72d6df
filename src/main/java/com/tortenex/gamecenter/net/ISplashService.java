/*
 * Declares the two GET endpoints used by SplashNetService's short-timeout client: a download-entry
 * toggle taking a query map, and the launch image with no parameters.
 */
package com.tortenex.gamecenter.net;

import com.tortenex.gamecenter.bean.DownloadShowBean;
import com.tortenex.gamecenter.bean.ResponseData;
import com.tortenex.gamecenter.bean.SplashBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ISplashService {
    //下载入口是否显示
    @GET("smallApp/smallAppOpenClose")
    Call<ResponseData<DownloadShowBean>> getDownloadShow(@QueryMap Map<String, String> params);

    //app启动图
    @GET("t201sdk/shanPing")
    Call<ResponseData<SplashBean>> getSplashRes();

}
