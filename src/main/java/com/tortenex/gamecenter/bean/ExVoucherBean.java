/*
 * Holds one boolean exchange result; it is false unless filled.
 */
package com.tortenex.gamecenter.bean;

public class ExVoucherBean {
    private boolean exchange;

    public boolean isExchange() {
        return exchange;
    }
}
