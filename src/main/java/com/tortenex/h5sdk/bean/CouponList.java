/*
 * Gson target of the coupons answer that HttpCoupon reads: data lists each coupon with its id,
 * name and price, all as strings.
 */
package com.tortenex.h5sdk.bean;

import java.util.List;

public class CouponList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
