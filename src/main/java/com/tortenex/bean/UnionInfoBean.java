/*
 * Holds a reply with an int error code, a message and a nested data object carrying one order_info
 * string; getters only, so the fields are never changed here.
 */
package com.tortenex.bean;

public class UnionInfoBean {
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
        private String order_info;

        public String getOrder_info() {
            return order_info;
        }
    }
}
