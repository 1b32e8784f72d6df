/*
 * Read-only usercoin count; with no setter it stays 0 unless filled reflectively.
 */
package com.tortenex.userinfolibrary.entity;

public class CoinEntity {
    private int usercoin;

    public int getUsercoin() {
        return usercoin;
    }
}
