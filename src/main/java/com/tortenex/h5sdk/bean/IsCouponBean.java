/*
 * Gson target of the check_coupon answer, where error 1 means a coupon was granted and data then
 * gives its name and price.
 */
package com.tortenex.h5sdk.bean;

public class IsCouponBean {
    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
