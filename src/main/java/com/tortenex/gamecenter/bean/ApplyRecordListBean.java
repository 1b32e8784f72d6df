/*
 * Holds a list of record entries, each with a registration time, a day time and an amount; getters
 * only.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class ApplyRecordListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String regtime;
        private String daytime;
        /**
         * The amount is a String, kept exactly as received.
         */
        private String money;

        public String getRegtime() {
            return regtime;
        }

        public String getDaytime() {
            return daytime;
        }

        public String getMoney() {
            return money;
        }
    }
}
