/*
 * Holds a reply with an int error code, a message and data whose order_info is a nested object,
 * not a string as in the sibling order replies. That object groups the partner id, prepay id,
 * nonce string, timestamp and signature, each read through a getter only.
 */
package com.tortenex.bean;

public class WechatPayInfo {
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
        private OrderInfoBean order_info;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public static class OrderInfoBean {
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * Kept as a String, so the value is handed on exactly as received, with no numeric
             * parsing or reformatting here.
             */
            private String timestamp;
            private String sign;

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
