/*
 * Extends LitePal's DataSupport, so instances map to a local table and gain its save and query
 * methods. Unlike the reply holders, its fields have setters, so code can fill a record before
 * saving it.
 */
package com.tortenex.gamecenter.bean;

import org.litepal.crud.DataSupport;

/**
 * One remembered login, stored by LitePal.
 */
public class LoginInfo extends DataSupport {
    /**
     * uid and time can be set, but this class offers no getter for either.
     */
    private String uid;
    private String phone;
    private String account;
    private String pwd;
    private String sms;
    private String openid;
    /**
     * state is an int and time a long; both read 0 when never set.
     */
    private int state;
    private long time;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
