package com.tortenex.userinfolibrary.net;

import retrofit2.Call;

/**
 * Handle of a RemoteService request. After cancel() the request's KResponse hears nothing more.
 */
public class KCall {
    private final Call<?> call;

    public KCall(Call<?> call) {
        this.call = call;
    }

    public void cancel() {
        call.cancel();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }
}
