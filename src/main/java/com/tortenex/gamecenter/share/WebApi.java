/*
 * get enqueues one OkHttp GET on the URL passed through ServerHost.resolve and reads the body on
 * OkHttp's thread. It then posts to a main-looper Handler, which parses the body and calls exactly
 * one of the answer's two methods.
 */
package com.tortenex.gamecenter.share;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.tortenex.userinfolibrary.net.ServerHost;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A GET on a sign-in party's web API (its host passes ServerHost, as the app's own hosts do). The
 * JSON answer, or the failure, comes on the main thread; an answer holding the party's error field
 * is a refusal.
 */
final class WebApi {

    interface Answer<T> {
        void onAnswer(T answer);

        void onError(Exception e);
    }

    private static final Gson GSON = new Gson();

    private WebApi() {
    }

    static <T> void get(OkHttpClient client, HttpUrl url, final String errorField, final Class<T> type, final Answer<T> answer) {
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(ServerHost.resolve(url.toString())).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here because string() blocks and consumes the response; only
                // the resulting text crosses to the main thread.
                final String body = response.body().string();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        T parsed;
                        try {
                            JsonObject json = GSON.fromJson(body, JsonObject.class);
                            // Parsing to a tree first lets the error field, for example errcode,
                            // be checked before binding. The raw body becomes the exception
                            // message.
                            if (json == null || json.has(errorField)) {
                                answer.onError(new Exception(body));
                                return;
                            }
                            parsed = GSON.fromJson(json, type);
                        } catch (JsonParseException e) {
                            answer.onError(e);
                            return;
                        }
                        // Called outside the try, so an exception thrown by the listener is not
                        // reported as a parse error.
                        answer.onAnswer(parsed);
                    }
                });
            }
        });
    }
}
