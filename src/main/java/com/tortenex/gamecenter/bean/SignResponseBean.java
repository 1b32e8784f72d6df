/*
 * Holds one int, coin, which reads 0 when never set.
 */
package com.tortenex.gamecenter.bean;

public class SignResponseBean {
    private int coin;

    public int getCoin() {
        return coin;
    }
}
