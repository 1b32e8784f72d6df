/*
 * Holds a reply with an int error code, a message and data made of two flags plus a list of
 * ArrBean amount entries. Every field but ArrBean.selected is read-only here, and no shown code
 * sets the others, so they keep Java defaults (0, false, null) unless filled from outside.
 */
package com.tortenex.bean;

import java.util.List;

public class MoneyBean {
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
        private boolean firstchong;
        private boolean can_share;
        /**
         * getArr returns this list itself, not a copy, so changes made through it change this
         * bean; it is null while unfilled.
         */
        private List<ArrBean> arr;

        public boolean isFirstchong() {
            return firstchong;
        }

        public boolean isCan_share() {
            return can_share;
        }

        public List<ArrBean> getArr() {
            return arr;
        }

        public static class ArrBean {
            /**
             * float cannot hold most decimal amounts exactly, e.g. 0.1f is stored as a nearby
             * binary value, so sums or equality tests on money and paymoney can be slightly off.
             */
            private float money;
            private float paymoney;
            private boolean selected;

            public float getMoney() {
                return money;
            }

            public float getPaymoney() {
                return paymoney;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * The one setter in these replies, letting a caller keep a selection mark on the entry
             * itself; it has no effect on money or paymoney.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
