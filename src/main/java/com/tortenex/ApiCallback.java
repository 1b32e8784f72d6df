package com.tortenex;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Answer of a PayApiClient request. onSuccess gets every HTTP answer with a body; onFailure gets
 * an answer without one (a non-2xx status) and network and parse errors.
 */
public interface ApiCallback<T> {

    void onSuccess(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
