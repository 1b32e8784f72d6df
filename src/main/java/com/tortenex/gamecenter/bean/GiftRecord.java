/*
 * Read-only holder of three strings, grab_name, grab_key and grab_desc; no code in the class
 * assigns them, so they start null.
 */
package com.tortenex.gamecenter.bean;

public class GiftRecord {
    private String grab_name;
    private String grab_key;
    private String grab_desc;

    public String getGrab_name() {
        return grab_name;
    }

    public String getGrab_key() {
        return grab_key;
    }

    public String getGrab_desc() {
        return grab_desc;
    }
}
