package com.tortenex.http.callback;

/**
 * Raw JSON answer of an h5sdk request. errcode is the HTTP status, or -1 when no answer came.
 */
public interface HttpCallback {

    void onSuccess(String json, int errcode);

    void onFailure(int errcode, Exception e);
}
