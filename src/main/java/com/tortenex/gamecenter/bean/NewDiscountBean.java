/*
 * Holds a single string, sharediscount, which is null until set.
 */
package com.tortenex.gamecenter.bean;

public class NewDiscountBean {
    private String sharediscount;

    public String getSharediscount() {
        return sharediscount;
    }
}
