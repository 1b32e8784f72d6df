/*
 * Holds a name and an idcard string, both read-only and null until set.
 */
package com.tortenex.gamecenter.bean;

public class IdCardBean {
    private String name;
    private String idcard;

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }
}
