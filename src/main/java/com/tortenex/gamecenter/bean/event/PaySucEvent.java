/*
 * Event carrying a result code and a message, both set only in the constructor and then only read
 * through getters.
 */
package com.tortenex.gamecenter.bean.event;

public class PaySucEvent {
    private int code;
    private String msg;

    public PaySucEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
