/*
 * Holds an id string and a gender string, each read through a getter.
 */
package com.tortenex.gamecenter.bean.login;

public class SinaUserInfo {
    private String idstr;
    private String gender;

    public String getIdstr() {
        return idstr;
    }

    public String getGender() {
        return gender;
    }
}
