/*
 * Builds a lazily created singleton Retrofit client, separate from the main one, with 3-second
 * timeouts and a small disk cache, and uses it to ask the server whether the download entry is
 * shown. requestDownloadShow sends the app's package name and channel as query parameters and
 * hands the asynchronous result to the caller's callback.
 */
package com.tortenex.gamecenter.net;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.tortenex.gamecenter.bean.DownloadShowBean;
import com.tortenex.userinfolibrary.net.ChannelUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.tortenex.userinfolibrary.net.ServerHost;

public class SplashNetService {
    private final Retrofit retrofit;
    private final ISplashService splashService;
    private static SplashNetService instance;
    private Context context;

    public static SplashNetService getInstance(Context context) {
        if (instance == null) {
            // Locks on NetService's class object, which is shared with any other code
            // synchronizing on that class.
            synchronized (NetService.class) {
                if (instance == null) {
                    // Keeps the application context, so the singleton never holds on to an
                    // Activity; contexts passed to later calls are ignored.
                    instance = new SplashNetService(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private SplashNetService(Context context) {
        this.context = context;
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .cache(new Cache(new File(context.getCacheDir(), "net"), 10 * 1024 * 1024)) //默认缓存10M大小
                .build();
        // validateEagerly makes the create call below parse every ISplashService method, so a bad
        // annotation throws here rather than at the first request.
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerHost.resolve("http://app.example/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .validateEagerly(true)
                .build();
        splashService = retrofit.create(ISplashService.class);
    }

    public void requestDownloadShow(ResponseCallBack<DownloadShowBean> back) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("package", context.getPackageName());
        map.put("tune", ChannelUtil.getChannel(context));
        splashService.getDownloadShow(map).enqueue(back);
    }
}
