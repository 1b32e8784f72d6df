package com.tortenex.gamecenter.bean;

/**
 * Envelope of every game-center reply: code, msg and the payload in data.
 */
public class ResponseData<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
