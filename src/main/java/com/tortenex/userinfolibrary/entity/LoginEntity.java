/*
 * Login answer holding the user in arr and the binded flag, both read-only.
 */
package com.tortenex.userinfolibrary.entity;

public class LoginEntity {
    private UserEntity arr;
    private boolean binded;

    public UserEntity getArr() {
        return arr;
    }

    public boolean isBinded() {
        return binded;
    }
}
