/*
 * Wraps the pay_arr list of PayArrBean records, each holding pay_time, good, money and pay_money
 * as strings. Because the amounts are strings, comparing or summing them needs parsing first.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class PayRecordBean {
    private List<PayArrBean> pay_arr;

    public List<PayArrBean> getPay_arr() {
        return pay_arr;
    }

    public static class PayArrBean {
        private String pay_time;
        private String good;
        private String money;
        private String pay_money;

        public String getPay_time() {
            return pay_time;
        }

        public String getGood() {
            return good;
        }

        public String getMoney() {
            return money;
        }

        public String getPay_money() {
            return pay_money;
        }
    }
}
