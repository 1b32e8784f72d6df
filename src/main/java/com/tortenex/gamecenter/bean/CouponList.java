/*
 * Holds one coupon line of five Strings: name, description, price, deadline and status; getters
 * only.
 */
package com.tortenex.gamecenter.bean;

public class CouponList {
    private String name;
    private String des;
    private String price;
    private String deadline;
    private String status;

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getPrice() {
        return price;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getStatus() {
        return status;
    }
}
