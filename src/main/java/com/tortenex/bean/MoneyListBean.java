/*
 * Holds a reply with an int error code, a message and data that gives a list of amounts, a
 * first-recharge flag, two discounts and a share flag; getters only.
 */
package com.tortenex.bean;

import java.util.List;

public class MoneyListBean {
    private int error;
    private String msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The amounts arrive as Strings, so any arithmetic needs a parse first, and getMoney_list
         * returns the stored list itself.
         */
        private List<String> money_list;
        private boolean first_recharge;
        private String discount;
        private String share_discount;
        private boolean have_share;

        public List<String> getMoney_list() {
            return money_list;
        }

        public boolean isFirst_recharge() {
            return first_recharge;
        }

        public String getDiscount() {
            return discount;
        }

        public String getShare_discount() {
            return share_discount;
        }

        public boolean isHave_share() {
            return have_share;
        }
    }
}
