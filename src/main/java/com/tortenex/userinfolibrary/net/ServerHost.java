package com.tortenex.userinfolibrary.net;

import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * Points the app's own hosts, and the sign-in web APIs of WeChat and Weibo, at another server when
 * the system property "gamecenter.server" is set (e.g. "http://127.0.0.1:8123/"); without it every
 * URL stays as written.
 */
public class ServerHost {
    private static final List<String> HOSTS = Arrays.asList("api.example", "app.example", "api.weixin.qq.com", "api.weibo.com");

    public static String resolve(String url) {
        String server = System.getProperty("gamecenter.server");
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (server == null || server.isEmpty() || httpUrl == null || !HOSTS.contains(httpUrl.host())) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        return httpUrl.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port())
                .build().toString();
    }
}
