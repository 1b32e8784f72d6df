/*
 * Holds an openid string and sex as an int, unlike the gender strings of the QQ and Sina holders.
 */
package com.tortenex.gamecenter.bean.login;

public class WeChatUserInfo {
    private String openid;
    private int sex;

    public String getOpenid() {
        return openid;
    }

    public int getSex() {
        return sex;
    }
}
