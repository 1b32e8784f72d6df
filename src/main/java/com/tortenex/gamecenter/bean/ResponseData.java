package com.tortenex.gamecenter.bean;

/**
 * Envelope of every game-center reply: code, msg, the next page of a paged list (-1: none) and
 * the payload in data.
 */
public class ResponseData<T> {
    private int code;
    private String msg;
    private int page;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getPage() {
        return page;
    }

    public T getData() {
        return data;
    }
}
