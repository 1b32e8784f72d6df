/*
 * Holds one user's profile as strings that Gson fills from the data of the user/info reply; with
 * getters only, each field keeps the parsed value, or null when the reply leaves that key out.
 */
package com.tortenex.userinfolibrary.entity;

public class UserInfoBean {
    private String uid;
    private String username;
    private String usernick;
    private String avatar;
    private String gender;
    private String cellphone;
    private String qiguoid;
    /**
     * Gson matches fields to JSON keys by name here, so this name must stay as the reply spells
     * the key.
     */
    private String is_username_init;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getUsernick() {
        return usernick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getQiguoid() {
        return qiguoid;
    }

    public String getIs_username_init() {
        return is_username_init;
    }
}
