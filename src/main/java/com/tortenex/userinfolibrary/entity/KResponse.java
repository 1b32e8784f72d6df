/*
 * Three outcomes: onSuccess with a value, onFailure with a message, onError with a throwable;
 * SimpleKResponse adds nothing.
 */
package com.tortenex.userinfolibrary.entity;

/**
 * Callback of the user-info requests.
 */
public abstract class KResponse<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(String msg);

    public abstract void onError(Throwable t);

    public abstract static class SimpleKResponse<T> extends KResponse<T> {
    }
}
