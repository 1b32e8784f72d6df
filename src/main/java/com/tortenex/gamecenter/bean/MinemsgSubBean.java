package com.tortenex.gamecenter.bean;

public class MinemsgSubBean {
    private String msg_title;
    private String msg_time;
    private boolean is_read;

    public String getMsg_title() {
        return msg_title;
    }

    public String getMsg_time() {
        return msg_time;
    }

    public boolean is_read() {
        return is_read;
    }
}
