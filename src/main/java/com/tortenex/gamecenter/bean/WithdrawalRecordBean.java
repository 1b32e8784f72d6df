/*
 * Holds a list of withdrawal records, each with its money, time and status kept as strings and
 * read through getters.
 */
package com.tortenex.gamecenter.bean;

import java.util.List;

public class WithdrawalRecordBean {
    /**
     * The getter returns this list itself, not a copy, and it is null until something fills it.
     */
    private List<WithdrawalsBean> withdrawals;

    public List<WithdrawalsBean> getWithdrawals() {
        return withdrawals;
    }

    public static class WithdrawalsBean {
        /**
         * A String rather than a number, so callers must parse it before doing arithmetic.
         */
        private String money;
        private String time;
        private String status;

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }
    }
}
