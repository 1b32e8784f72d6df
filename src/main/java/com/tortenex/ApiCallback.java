package com.tortenex;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Answer of a PayApiClient request. onSuccess gets every HTTP answer, whatever its code, so the
 * body may be null; onFailure gets network and parse errors.
 */
public interface ApiCallback<T> {

    void onSuccess(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
