/*
 * Gson target of the platform_money answer: usercoin string and iscoinpay flag.
 */
package com.tortenex.h5sdk.bean;

public class PlatformMoneyModel {
    public int error;
    public PlatformMoneyData data;

    public static class PlatformMoneyData {
        public String usercoin;
        public boolean iscoinpay;
    }
}
