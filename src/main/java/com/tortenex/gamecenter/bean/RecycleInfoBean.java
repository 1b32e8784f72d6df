/*
 * Holds a game name and a price, both strings and null until set.
 */
package com.tortenex.gamecenter.bean;

public class RecycleInfoBean {
    private String game_name;
    private String price;

    public String getGame_name() {
        return game_name;
    }

    public String getPrice() {
        return price;
    }
}
