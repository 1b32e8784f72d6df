/*
 * Holds one coupon's full detail: its id, the game name and icon, the item name and description,
 * three prices and a remaining percentage. All nine fields are Strings and are read through
 * getters only.
 */
package com.tortenex.gamecenter.bean;

public class CouponDetailBean {
    private String coupon_id;
    private String game_name;
    private String icon;
    private String good_name;
    private String good_desc;
    private String real_price;
    /**
     * ractual_price is kept under this exact spelling, as is its getter, separate from real_price.
     */
    private String ractual_price;
    private String coin_price;
    /**
     * The percentage is a String, so it needs parsing before any bar or comparison uses it as a
     * number.
     */
    private String remaind_percent;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getGood_name() {
        return good_name;
    }

    public String getGood_desc() {
        return good_desc;
    }

    public String getReal_price() {
        return real_price;
    }

    public String getRactual_price() {
        return ractual_price;
    }

    public String getCoin_price() {
        return coin_price;
    }

    public String getRemaind_percent() {
        return remaind_percent;
    }
}
