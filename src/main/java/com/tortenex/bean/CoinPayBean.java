/*
 * Holds an error value and a message; unlike the int codes in the sibling replies, error here is a
 * String.
 */
package com.tortenex.bean;

public class CoinPayBean {
    private String error;
    private String msg;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
