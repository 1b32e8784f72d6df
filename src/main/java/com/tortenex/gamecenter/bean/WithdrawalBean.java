/*
 * Holds one withdrawal's payee name, bank name, bank account and a whole-number gold amount, each
 * read through its own getter.
 */
package com.tortenex.gamecenter.bean;

public class WithdrawalBean {
    private String name;
    private String bank_name;
    private String bank_account;
    /**
     * A plain int, unlike the String money field in WithdrawalRecordBean.
     */
    private int gold_sum;

    public String getName() {
        return name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_account() {
        return bank_account;
    }

    public int getGold_sum() {
        return gold_sum;
    }
}
