/*
 * Holds one message entry: title, time, content, nid and rid strings, plus a read flag. is_read is
 * the only field with a setter, so a held instance can be marked read while the other values stay
 * as received.
 */
package com.tortenex.gamecenter.bean;

public class MinemsgSubBean {
    private String msg_title;
    private String msg_time;
    private boolean is_read;
    private String nid;
    private String rid;
    private String msg_content;

    public String getMsg_title() {
        return msg_title;
    }

    public String getMsg_time() {
        return msg_time;
    }

    public boolean is_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public String getNid() {
        return nid;
    }

    public String getRid() {
        return rid;
    }

    public String getMsg_content() {
        return msg_content;
    }
}
