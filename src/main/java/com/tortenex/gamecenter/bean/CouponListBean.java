/*
 * Holds one game's coupon page: a GameInfoBean header and a list of CouponArrBean entries. The
 * header gives icon, name, coupon count and the active time and rule; each entry repeats the
 * coupon id, name, description, prices and remaining percentage that CouponDetailBean also
 * carries, without the game name and icon. All values are read-only Strings.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class CouponListBean {
    private GameInfoBean game_info;
    private List<CouponArrBean> coupon_arr;

    public GameInfoBean getGame_info() {
        return game_info;
    }

    public List<CouponArrBean> getCoupon_arr() {
        return coupon_arr;
    }

    /**
     * The header part of the page; coupon_num is a String, so it may differ from the list's size
     * and must be parsed to be counted.
     */
    public static class GameInfoBean {
        private String icon;
        private String game_name;
        private String coupon_num;
        private String active_time;
        private String active_rule;

        public String getIcon() {
            return icon;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getCoupon_num() {
            return coupon_num;
        }

        public String getActive_time() {
            return active_time;
        }

        public String getActive_rule() {
            return active_rule;
        }
    }

    /**
     * One purchasable coupon; its coupon_id is the value that links it to a single
     * CouponDetailBean.
     */
    public static class CouponArrBean {
        private String coupon_id;
        private String good_name;
        private String good_desc;
        private String real_price;
        private String ractual_price;
        private String coin_price;
        /**
         * remaind_percent keeps this spelling, and its getter matches.
         */
        private String remaind_percent;

        public String getCoupon_id() {
            return coupon_id;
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
}
