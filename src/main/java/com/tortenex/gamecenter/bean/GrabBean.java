/*
 * Holds one boolean, coupon, which is false until assigned.
 */
package com.tortenex.gamecenter.bean;

public class GrabBean {
    private boolean coupon;

    public boolean isCoupon() {
        return coupon;
    }
}
