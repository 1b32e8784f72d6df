/*
 * Holds a gender string, read through its single getter and never set here.
 */
package com.tortenex.gamecenter.bean.login;

public class QQUserInfo {
    private String gender;

    public String getGender() {
        return gender;
    }
}
