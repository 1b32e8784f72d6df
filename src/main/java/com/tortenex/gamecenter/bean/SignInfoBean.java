/*
 * Holds the isShow and today_can_sign flags, online_time and coin_sum strings, a replenish_count
 * int, today_signid and two lists. show_arr lists usernick and coin pairs, while sign_arr lists
 * entries with signid, day, coin and an int status. Only SignArrBean.status has a setter, so a
 * held entry's status can change locally while every other value stays as received.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class SignInfoBean {
    private boolean isShow;
    private String online_time;
    private String coin_sum;
    private int replenish_count;
    private boolean today_can_sign;
    private String today_signid;
    private List<ShowArrBean> show_arr;
    private List<SignArrBean> sign_arr;

    public boolean isIsShow() {
        return isShow;
    }

    public String getOnline_time() {
        return online_time;
    }

    public String getCoin_sum() {
        return coin_sum;
    }

    public int getReplenish_count() {
        return replenish_count;
    }

    public boolean isToday_can_sign() {
        return today_can_sign;
    }

    public String getToday_signid() {
        return today_signid;
    }

    public List<ShowArrBean> getShow_arr() {
        return show_arr;
    }

    public List<SignArrBean> getSign_arr() {
        return sign_arr;
    }

    public static class ShowArrBean {
        private String usernick;
        private String coin;

        public String getUsernick() {
            return usernick;
        }

        public String getCoin() {
            return coin;
        }
    }

    public static class SignArrBean {
        private String signid;
        private String day;
        private String coin;
        /**
         * status reads 0 when unset; setStatus overwrites it on this one entry only, leaving every
         * other entry in sign_arr untouched.
         */
        private int status;

        public String getSignid() {
            return signid;
        }

        public String getDay() {
            return day;
        }

        public String getCoin() {
            return coin;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
