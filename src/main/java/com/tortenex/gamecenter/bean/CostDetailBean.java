/*
 * Holds a cost breakdown for one game: the game name, two totals and a list of entries, each with
 * info, an amount, a pay time, a style number and a coupon amount. All fields are read-only here.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class CostDetailBean {
    private String gamename;
    private String realmoney;
    private String realpay;
    private List<ArrListBean> arr_list;

    public String getGamename() {
        return gamename;
    }

    public String getRealmoney() {
        return realmoney;
    }

    public String getRealpay() {
        return realpay;
    }

    public List<ArrListBean> getArr_list() {
        return arr_list;
    }

    public static class ArrListBean {
        private String info;
        private String money;
        private String paytime;
        /**
         * The only int in the entry; it is kept as a bare number, and no code here gives its
         * values a meaning.
         */
        private int style;
        /**
         * A String like the other amounts, read through its getter only.
         */
        private String couponpay;

        public String getInfo() {
            return info;
        }

        public String getMoney() {
            return money;
        }

        public String getPaytime() {
            return paytime;
        }

        public int getStyle() {
            return style;
        }

        public String getCouponpay() {
            return couponpay;
        }
    }
}
