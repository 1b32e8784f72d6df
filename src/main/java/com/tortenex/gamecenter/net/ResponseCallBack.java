package com.tortenex.gamecenter.net;

import com.tortenex.gamecenter.bean.ResponseData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit callback for the game-center envelope. Code 0 goes to onSuccess with the envelope's
 * next page (-1 when a paged list has no more), any other code to
 * onFailure with the server's msg; a network error or a missing/unparsable body goes to onFailure
 * with code 1. Nothing is delivered once isAlive() returns false.
 */
public abstract class ResponseCallBack<T> implements Callback<ResponseData<T>> {
    private static final String NET_ERROR = "网络异常，请稍后重试";

    private String message;

    /**
     * @return true while the caller's screen still wants the answer
     */
    public abstract boolean isAlive();

    public abstract void onSuccess(int nextPage, T data);

    public abstract void onFailure(int code, String msg, Throwable t);

    /**
     * @return the server's msg of the successful answer being delivered
     */
    public String getMessage() {
        return message;
    }

    @Override
    public void onResponse(Call<ResponseData<T>> call, Response<ResponseData<T>> response) {
        if (!isAlive()) return;
        ResponseData<T> body = response.body();
        // A non-2xx status leaves the body null.
        if (body == null) {
            onFailure(1, NET_ERROR, new HttpException(response));
        } else if (body.getCode() == 0) {
            message = body.getMsg();
            onSuccess(body.getPage(), body.getData());
        } else {
            onFailure(body.getCode(), body.getMsg(), null);
        }
    }

    @Override
    public void onFailure(Call<ResponseData<T>> call, Throwable t) {
        if (isAlive()) {
            onFailure(1, NET_ERROR, t);
        }
    }
}
